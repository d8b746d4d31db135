/*
 * Pairs a long, fixed list of classes with instances, or with null, through a two-argument a(...).
 * All the pairing happens inside one task handed to the executor from
 * com.netease.nimlib.d.e.a().b(). The built-in pairings come first, then the entries of the map
 * from com.netease.nimlib.plugin.b.a().b(), then three more built-in ones. Holder keeps one
 * HandlerRegistrar; nothing here calls a() on it, so no pairing exists until a() has been called
 * and its task has run.
 */
package com.netease.nimlib.d.b;

import com.netease.nimlib.d.b.g.h;
import com.netease.nimlib.d.b.g.i;
import com.netease.nimlib.d.b.g.j;
import com.netease.nimlib.d.d.e.g;
import com.netease.nimlib.d.d.g.c;
import com.netease.nimlib.d.d.g.k;
import com.netease.nimlib.d.d.g.l;
import com.netease.nimlib.d.d.g.m;
import com.netease.nimlib.d.d.g.n;
import com.netease.nimlib.d.d.h.o;
import com.netease.nimlib.d.d.h.p;
import com.netease.nimlib.d.d.h.q;
import com.netease.nimlib.d.d.h.r;
import com.netease.nimlib.d.d.h.s;
import com.netease.nimlib.o.a.a.e;
import com.netease.nimlib.o.a.c.b;
import com.netease.nimlib.o.a.c.d;
import com.netease.nimlib.o.a.c.f;

import java.util.Map;

/**
 * The two-argument a(Class, a_2) used throughout is not declared here, so it comes from e_2 or its
 * supertypes; how it treats a class paired twice decides whether a plugin entry can replace a
 * built-in one.
 */
final class HandlerRegistrar extends e_2 {

    // Registers the response handlers on a background executor
    protected final void a() {
        // a() returns before any pairing is made; everything runs later on the executor from
        // com.netease.nimlib.d.e.a().b(). Code that needs an entry right after a() returns must
        // allow for this.
        com.netease.nimlib.d.e.a().b().execute(new Runnable() {
            // Runs on the executor thread as one task, in the order written; if any constructor or
            // a(...) call throws, every later pairing, the plugin loop and the final log line are
            // skipped.
            public final void run() {
                // b, g, f, d and c are imported types: com.netease.nimlib.o.a.c.b,
                // com.netease.nimlib.d.d.e.g, com.netease.nimlib.o.a.c.f,
                // com.netease.nimlib.o.a.c.d and com.netease.nimlib.d.d.g.c.
                HandlerRegistrar.this.a(b.class, new com.netease.nimlib.o.a.a.b(false));
                HandlerRegistrar.this.a(g.class, new com.netease.nimlib.d.b.d.a());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.f.b.class, new com.netease.nimlib.d.b.f.a());
                HandlerRegistrar.this.a(f.class, new e(false));
                HandlerRegistrar.this.a(d.class, new com.netease.nimlib.o.a.a.d(false));
                HandlerRegistrar.this.a(c.class, new com.netease.nimlib.d.b.g.c());
                // handlerN is a single instance shared by every class in its group, so any state
                // it keeps is shared too; handler1 serves six classes.
                com.netease.nimlib.d.b.a.a handler1 = new com.netease.nimlib.d.b.a.a();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.c.class, handler1);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.d.class, handler1);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.a.class, handler1);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.f.class, handler1);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.b.class, handler1);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.a.e.class, handler1);
                com.netease.nimlib.d.b.g.f handler2 = new com.netease.nimlib.d.b.g.f();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.e.class, handler2);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.a.class, handler2);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.f.class, handler2);
                // From the imports, i is com.netease.nimlib.d.b.g.i, n is
                // com.netease.nimlib.d.d.g.n and q is com.netease.nimlib.d.d.h.q.
                i handler3 = new i();
                HandlerRegistrar.this.a(n.class, handler3);
                HandlerRegistrar.this.a(q.class, handler3);
                // m is com.netease.nimlib.d.d.g.m, not the com.netease.nimlib.d.d.h.m that is
                // paired with null further down; h is com.netease.nimlib.d.b.g.h.
                HandlerRegistrar.this.a(m.class, new h());
                com.netease.nimlib.d.b.g.g handler4 = new com.netease.nimlib.d.b.g.g();
                // l is com.netease.nimlib.d.d.g.l, a different class from the
                // com.netease.nimlib.d.d.h.l below.
                HandlerRegistrar.this.a(l.class, handler4);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.f.class, handler4);
                // This com.netease.nimlib.d.d.h.n is a different class from the imported n,
                // com.netease.nimlib.d.d.g.n, which is paired with handler3 above.
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.n.class, new j());
                // These classes are still registered, but with null.
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.a.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.l.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.m.class, null);
                com.netease.nimlib.d.b.g.a handler5 = new com.netease.nimlib.d.b.g.a();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.b.class, handler5);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.a.class, handler5);
                com.netease.nimlib.d.b.g.d handler6 = new com.netease.nimlib.d.b.g.d();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.i.class, handler6);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.e.class, handler6);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.j.class, handler6);
                com.netease.nimlib.d.b.g.e handler7 = new com.netease.nimlib.d.b.g.e();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.h.class, handler7);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.g.class, handler7);
                // k is the imported com.netease.nimlib.d.d.g.k, not com.netease.nimlib.d.d.h.k,
                // which gets its own instance further down.
                HandlerRegistrar.this.a(k.class, handler7);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.b.class, new com.netease.nimlib.d.b.h.a());
                HandlerRegistrar.this.a(r.class, new com.netease.nimlib.d.b.h.j());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.j.class, new com.netease.nimlib.d.b.h.g());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.i.class, new com.netease.nimlib.d.b.h.f());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.d.class, new com.netease.nimlib.d.b.h.c());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.c.class, new com.netease.nimlib.d.b.h.b());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.g.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.f.class, new com.netease.nimlib.d.b.h.d());
                com.netease.nimlib.d.b.h.i handler8 = new com.netease.nimlib.d.b.h.i();
                // p and o are com.netease.nimlib.d.d.h.p and com.netease.nimlib.d.d.h.o.
                HandlerRegistrar.this.a(p.class, handler8);
                HandlerRegistrar.this.a(o.class, handler8);
                HandlerRegistrar.this.a(s.class, new com.netease.nimlib.d.b.h.k());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.k.class, new com.netease.nimlib.d.b.h.h());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.h.class, new com.netease.nimlib.d.b.h.e());
                com.netease.nimlib.d.b.g.b handler9 = new com.netease.nimlib.d.b.g.b();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.g.d.class, handler9);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.h.e.class, handler9);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.b.class, new com.netease.nimlib.d.b.c.b());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.h.class, new com.netease.nimlib.d.b.c.h());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.g.class, new com.netease.nimlib.d.b.c.g());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.d.class, new com.netease.nimlib.d.b.c.d());
                // handler10 covers four com.netease.nimlib.d.d.b classes, while
                // com.netease.nimlib.d.d.b.a gets a separate com.netease.nimlib.d.b.b.a instance.
                com.netease.nimlib.d.b.b.b handler10 = new com.netease.nimlib.d.b.b.b();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.b.b.class, handler10);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.b.c.class, handler10);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.b.d.class, handler10);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.b.e.class, handler10);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.b.a.class, new com.netease.nimlib.d.b.b.a());
                com.netease.nimlib.d.b.i.d handler11 = new com.netease.nimlib.d.b.i.d();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.l.class, handler11);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.b.class, handler11);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.k.class, handler11);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.j.class, handler11);
                // handler12 is the widest group, with eight classes across the d.d.i and d.d.e
                // packages.
                com.netease.nimlib.d.b.i.c handler12 = new com.netease.nimlib.d.b.i.c();
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.c.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.d.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.e.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.f.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.i.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.h.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.c.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.b.class, handler12);
                HandlerRegistrar.this.a(com.netease.nimlib.o.a.c.e.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.d.a.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.e.d.class, new com.netease.nimlib.d.b.e.a());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.e.class, new com.netease.nimlib.d.b.c.e());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.a.class, new com.netease.nimlib.d.b.i.b());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.f.class, new com.netease.nimlib.d.b.c.f());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.a.class, new com.netease.nimlib.d.b.c.a());
                // Raw map entries are cast to Class and a_2; an entry of any other type throws
                // ClassCastException here and ends the task. An empty map adds nothing.
                for (Map.Entry entry : com.netease.nimlib.plugin.b.a().b().entrySet()) {
                    HandlerRegistrar.this.a((Class) entry.getKey(), (a_2) entry.getValue());
                }
                // These three pairings run after the plugin entries, so they happen even when the
                // map is empty, and after any plugin pairing for the same class.
                HandlerRegistrar.this.a(com.netease.nimlib.l.c.a.class, null);
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.i.g.class, new com.netease.nimlib.d.b.i.a());
                HandlerRegistrar.this.a(com.netease.nimlib.d.d.c.c.class, new com.netease.nimlib.d.b.c.c());
                // Reached only when every call above returned normally, so this message marks the
                // end of the whole batch.
                com.netease.nimlib.k.b.A("ResponseFactoryUI register handlers done");
            }
        });
    }

    /**
     * The JVM builds INSTANCE once, when Holder is first initialized, and class initialization is
     * thread-safe.
     */
    public static final class Holder {
        static HandlerRegistrar INSTANCE = new HandlerRegistrar();
    }
}
