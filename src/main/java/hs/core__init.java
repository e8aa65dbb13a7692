/*
 * Loads the hs.core namespace when the class is first initialized. It switches the current
 * namespace to hs.core, runs that namespace's loading function, runs core$fn__3323 in a
 * transaction, and finally binds the -main Var to its function.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;

public class core__init {

    public final static Var inNsVar = (Var)RT.var("clojure.core", "in-ns");
    public final static AFn nsSymbol = (AFn)Symbol.intern(null, "hs.core");
    public final static AFn coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
    public final static Var mainVar = (Var)RT.var("hs.core", "-main");

    static{
        // The finally block pops these bindings even when loading throws, so the caller's
        // namespace and loader come back.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("hs.core__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
            new core$loading__6737__auto____3321().invoke();
            // Both symbols are constants and differ, so the transaction always runs.
            if(!nsSymbol.equals(coreSymbol)) {
                LockingTransaction.runInTransaction(new core$fn__3323());
            }
            mainVar.bindRoot(new core$_main());
        } catch (Throwable thrown) {
            // Passes checked exceptions on without declaring them.
            throw Util.sneakyThrow(thrown);
        }
    }
}
