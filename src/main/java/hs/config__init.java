/*
 * Loads the hs.config Clojure namespace when the class initializes: it switches to that namespace
 * and runs its setup. It then registers the env var as a mount state, but only when running-noop?
 * gives a falsy answer for it; otherwise it runs config$fn__599 instead.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public class config__init {

    public final static Var inNsVar = (Var)RT.var("clojure.core", "in-ns");
    public final static AFn nsSymbol = (AFn)Symbol.intern(null, "hs.config");
    public final static AFn coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
    public final static Var notVar = (Var)RT.var("clojure.core", "not");
    public final static Var runningNoopVar = (Var)RT.var("mount.core", "running-noop?");
    public final static Var mountItVar = (Var)RT.var("mount.core", "mount-it");
    public final static Var envVar = (Var)RT.var("hs.config", "env");
    public final static Keyword orderKey = (Keyword)RT.keyword(null, "order");
    /**
     * Start position of env among mount states; handler gives app-routes 2, so env sorts ahead of
     * it.
     */
    public final static Object envOrder = 1L;
    public final static Keyword startKey = (Keyword)RT.keyword(null, "start");
    public final static Keyword statusKey = (Keyword)RT.keyword(null, "status");
    public final static AFn stoppedSet = (AFn)PersistentHashSet.create((Keyword)RT.keyword(null, "stopped"));

    static{
        // The namespace and loader bindings pushed here are popped in the finally block even if
        // load throws, so the thread's binding stack stays balanced.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("hs.config__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
            {
                config$loading__6737__auto____171 loading = new config$loading__6737__auto____171();
                loading.invoke();
                if(!nsSymbol.equals(coreSymbol)) {
                    LockingTransaction.runInTransaction(new config$fn__592());
                }
            }
            // Per Clojure truthiness, null and Boolean.FALSE both count as false in the test
            // below.
            Object notRunningNoop = ((IFn)notVar.getRawRoot()).invoke(((IFn)runningNoopVar.getRawRoot()).invoke("#'hs.config/env"));
            if(notRunningNoop != null && notRunningNoop != Boolean.FALSE) {
                new config$fn__594().invoke();
                ((IFn)mountItVar.getRawRoot()).invoke(envVar, "#'hs.config/env", RT.mapUniqueKeys(orderKey, envOrder, startKey, new config$fn__597(), statusKey, stoppedSet));
            }else {
                new config$fn__599().invoke();
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only ends load for javac's flow check.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // undeclared.
        throw (T) thrown;
    }
}
