/*
 * Starts screens from any context: a view intent for a url, or the topic product list for a topic
 * id.
 */
package com.quavivan.coupon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavivan.coupon.ProductListActivity;

public class UiNavigation {

    public static void startActivityWithUri(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startProductListActivity(Context context, String topicId) {
        start(context, new Intent(context, ProductListActivity.class).putExtra(ProductListActivity.TOPIC_ID, topicId));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A context that is not an Activity has no task to start into, so Android requires
            // NEW_TASK there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
