#!/usr/bin/env python3
"""Stand-in for the Alfila web service (no registry serves the real one); used by the tests and
the README's try-out; not the real service.

Usage: python3 stubs/alfila_ws.py PORT [--data FILE] [--orders FILE] [--verbose]
  PORT 0 picks a free port. Prints "alfila-ws listening on 127.0.0.1:<port>" once ready.
  --data    catalogue/keys/terminals file (default: alfila_ws.json beside this script)
  --orders  JSON file where received orders are kept (default: memory only)

Every request is POST with the raw body meqa=[{...}] (not URL-encoded). Answers are JSON objects
with string values, shaped as the app's sync classes (sincro/*.kt) parse them.
Python 3 standard library only.
"""
import argparse
import datetime
import json
import os
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

# Catalogue paths -> data file section. Rows map to menze id, menzy name, menzo active
# (waiters add menzu password); prices map to menze price type, menzy article, menzo price.
CATALOGUES = {
    "/alfila/vendedores": "vendedores", "/alfila/tipoprecio": "tipoprecio",
    "/alfila/ubicaciones": "ubicaciones", "/alfila/tipodocumento": "tipodocumento",
    "/alfila/articulos": "articulos", "/alfila/precios": "precios",
    "/alfila/formapago": "formapago", "/alfila/motivos": "motivos",
    "/alfila/observaciones": "observaciones",
}
PATHS = set(CATALOGUES) | {"/alfila/valida", "/alfila/pedido", "/alfila/cierre",
                           "/alfila/terminales", "/alfila/registro"}
REGISTRO_MSG = "Registro no disponible: servicio de licencias no incluido"

DATA = {}
ORDERS = {}            # "tema:ipea" -> {"tema", "ipea", "closed", "received", "order"}
ORDERS_FILE = None
LOCK = threading.Lock()


def fail(code, text):
    """Error answer every caller can parse: valida/pedido/cierre read menza (menze, menzy);
    catalogue callers get one row whose menza is not 139 (the app shows its own error),
    Terminsy skips it (menza 0); every numeric field parses with toInt/toDouble."""
    row = {"menza": "0", "menze": "0", "menzy": text, "menzo": "0", "menzu": ""}
    return dict(row, menza=str(code), data=[row])


def num(v):
    """Terminal/order/location numbers as a canonical string ("02" -> "2"); None if not int."""
    try:
        return str(int(str(v).strip()))
    except ValueError:
        return None


def catalogue(section):
    rows = []
    for r in DATA.get(section, []):
        if section == "precios":
            rows.append({"menza": "139", "menze": str(r["tipo"]), "menzy": str(r["articulo"]),
                         "menzo": str(r["precio"])})
            continue
        row = {"menza": "139", "menze": str(r["id"]), "menzy": str(r["nombre"]),
               "menzo": str(r.get("activo", 1))}
        if section == "vendedores":
            row["menzu"] = str(r.get("clave", ""))
        rows.append(row)
    return {"data": rows}


def save_orders():
    if ORDERS_FILE:
        tmp = ORDERS_FILE + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump({"orders": ORDERS}, f, ensure_ascii=False, indent=1, sort_keys=True)
        os.replace(tmp, ORDERS_FILE)


def take_order(req, close):
    """/alfila/pedido (close=False) and /alfila/cierre (close=True)."""
    if req.get("qqm") != DATA["keys"]["pedidos"]:
        return fail(401, "Clave no valida")
    ppm = req.get("ppm")
    if isinstance(ppm, str):        # Pdetsusy/Mainacsy put the order JSON in as a string
        try:
            ppm = json.loads(ppm)
        except ValueError:
            return fail(400, "Pedido no es JSON valido")
    head = ppm.get("alfil22") if isinstance(ppm, dict) else None
    if not isinstance(head, dict):
        return fail(400, "Pedido sin alfil22")
    tema, ipea = num(head.get("tema")), num(head.get("ipea"))
    if tema is None or ipea is None:
        return fail(400, "Pedido sin terminal (tema) o numero (ipea)")
    key = tema + ":" + ipea
    with LOCK:
        old = ORDERS.get(key, {})
        rec = {"tema": int(tema), "ipea": int(ipea),
               "received": datetime.datetime.now().isoformat(timespec="seconds")}
        # Closing is sticky: a later resend of the order does not reopen it. An order sent with
        # acta 0 (header already closed on the device) counts as closed too.
        rec["closed"] = bool(close or old.get("closed") or num(head.get("acta")) == "0")
        # Merge over what is stored: cierre carries only the header (Mainacme's armaPedCab, with
        # idfp but no lines), pedido the full order (ArmaPedo, lines but no idfp).
        rec["order"] = dict(old.get("order", {}), **head)
        ORDERS[key] = rec
        save_orders()
    word = "cerrado" if close else "recibido"
    return {"menza": "417", "menze": ipea, "menzy": "Pedido %s %s" % (ipea, word)}


def terminals():
    """One row per (terminal, location) with orders dated today: menzy 1 if any is open."""
    today = datetime.date.today().isoformat()
    state = {}
    with LOCK:
        for rec in ORDERS.values():
            o = rec.get("order", {})
            day = str(o.get("feca") or rec.get("received", ""))[:10]
            loc = num(o.get("iuba"))
            if day != today or loc is None:
                continue
            k = (rec["tema"], int(loc))
            state[k] = state.get(k, False) or not rec["closed"]
    # menzo must be the same text on every row: Terminsy deletes rows whose date differs.
    return {"data": [{"menza": str(t), "menze": str(u), "menzy": "1" if o else "0",
                      "menzo": today} for (t, u), o in sorted(state.items())]}


def answer(path, req):
    keys = DATA["keys"]
    if path == "/alfila/registro":      # the vendor's licence service: always refuses
        return {"menza": "403", "menze": "0", "menzy": "0", "menzo": REGISTRO_MSG, "menzu": ""}
    if req is None:
        return None
    if path == "/alfila/valida":
        if req.get("pp") != keys["catalogo"]:
            return fail(401, "Clave no valida")
        term = num(req.get("qq", ""))
        if term is None or term not in {num(t) for t in DATA.get("terminals", [])}:
            return fail(403, "Terminal no registrado")
        return {"menza": "417", "menze": "11", "menzy": "Terminal %s registrado" % term}
    if path in ("/alfila/pedido", "/alfila/cierre"):
        return take_order(req, path == "/alfila/cierre")
    if req.get("qq") != keys["catalogo"]:
        return fail(401, "Clave no valida")
    if path == "/alfila/terminales":
        return terminals()
    return catalogue(CATALOGUES[path])


def parse_body(raw):
    """meqa=[{...}] -> the first object. Splits on the first '=' only (the JSON may hold & + %);
    a URL-encoded body (meqa%3D... or meqa=%5B...) is decoded first. None if malformed."""
    text = raw.decode("utf-8", "replace").strip()
    if text.lower().startswith("meqa%3d"):
        text = urllib.parse.unquote_plus(text)
    name, sep, value = text.partition("=")
    if name != "meqa" or not sep:
        return None
    if value.startswith("%5B") or value.startswith("%5b"):
        value = urllib.parse.unquote_plus(value)
    try:
        obj = json.loads(value)
    except ValueError:
        return None
    if isinstance(obj, list) and obj:
        obj = obj[0]
    return obj if isinstance(obj, dict) else None


class Handler(BaseHTTPRequestHandler):
    def send_json(self, status, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        path = urllib.parse.urlsplit(self.path).path.rstrip("/")
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if path not in PATHS:
            return self.send_json(404, {"menza": "404", "menzy": "Ruta desconocida: " + path})
        result = answer(path, parse_body(raw))
        if result is None:
            return self.send_json(400, fail(400, "Cuerpo invalido: se espera meqa=[{...}]"))
        self.send_json(200, result)

    def do_GET(self):
        path = urllib.parse.urlsplit(self.path).path.rstrip("/")
        if path in PATHS:
            return self.send_json(405, {"menza": "405", "menzy": "Use POST"})
        self.send_json(404, {"menza": "404", "menzy": "Ruta desconocida: " + path})

    def log_message(self, fmt, *args):
        if VERBOSE:
            sys.stderr.write("alfila-ws: " + fmt % args + "\n")


VERBOSE = False


def main():
    global DATA, ORDERS, ORDERS_FILE, VERBOSE
    ap = argparse.ArgumentParser(description="Stand-in for the Alfila web service (not the real one)")
    ap.add_argument("port", type=int)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                   "alfila_ws.json"))
    ap.add_argument("--orders", help="JSON file for received orders (default: memory only)")
    ap.add_argument("--verbose", action="store_true", help="log requests to stderr")
    args = ap.parse_args()
    VERBOSE = args.verbose
    with open(args.data, encoding="utf-8") as f:
        DATA = json.load(f)
    ORDERS_FILE = args.orders
    if ORDERS_FILE and os.path.exists(ORDERS_FILE):     # keep orders across restarts
        with open(ORDERS_FILE, encoding="utf-8") as f:
            ORDERS = json.load(f).get("orders", {})
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("alfila-ws listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
