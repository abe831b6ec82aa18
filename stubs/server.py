#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1.

Every answer is computed from the data file (stubs/data.json, or the path given as the first
argument) and the request. Paths in the data that start with '/' become URLs on this server.
Usage: python3 stubs/server.py [data.json] [port]
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'data.json'), encoding='utf-8'))
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 8765
PNG = open(os.path.join(HERE, '../src/main/res/drawable/place_holder.png'), 'rb').read()


def page(match, q):
    size = DATA['page_size']
    start = (int(q.get('page', ['1'])[0]) - 1) * size
    return [p for p in DATA['products'] if match(p)][start:start + size]


def in_list(name):
    return lambda q: page(lambda p: name in p['lists'], q)


ROUTES = {
    '/home/banners': lambda q: DATA['banners'],
    '/home/categories': lambda q: DATA['categories'],
    '/home/second_kill': in_list('second_kill'),
    '/home/nine': lambda q: {'productInfos': in_list('nine')(q)},
    '/home/products': lambda q: {'productInfos': in_list('home')(q)},
    '/topic/products': lambda q: page(lambda p: [p['topicId']] == q.get('topicId'), q),
}


class Handler(BaseHTTPRequestHandler):
    def absolute(self, value):
        if isinstance(value, dict):
            return {k: self.absolute(v) for k, v in value.items()}
        if isinstance(value, list):
            return [self.absolute(v) for v in value]
        if isinstance(value, str) and value.startswith('/'):
            return 'http://%s%s' % (self.headers['Host'], value)
        return value

    def send(self, body, kind='application/json; charset=utf-8', status=200):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def answer(self, data, code=200, msg='ok'):
        self.send(json.dumps({'code': code, 'msg': msg, 'data': self.absolute(data)}, ensure_ascii=False).encode())

    def do_GET(self):
        url = urlparse(self.path)
        q = parse_qs(url.query)
        if url.path.startswith('/img/'):
            self.send(PNG, 'image/png')
        elif url.path.startswith('/download/'):
            self.send(b'PK\x03\x04' + url.path.encode() * 256, 'application/vnd.android.package-archive')
        elif url.path in ROUTES:
            self.answer(ROUTES[url.path](q))
        elif url.path == '/coupon/link':
            links = [p['link'] for p in DATA['products'] if [p['goodsId']] == q.get('goodsId')]
            self.answer(links[0]) if links else self.answer(None, 404, 'unknown goodsId')
        else:
            self.send(b'not found', 'text/plain', 404)

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        if self.path == '/app/version':
            versions = [v for v in DATA['versions'] if v['pkg'] == body.get('appId')]
            self.answer(max(versions, key=lambda v: v['versionCode']) if versions else None)
        else:
            self.send(b'not found', 'text/plain', 404)


if __name__ == '__main__':
    print('stub backend on http://127.0.0.1:%d/' % PORT, flush=True)
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
