/*
 * Loads the hs.env namespace and defines hs.env/defaults as a map with :init and :stop functions
 * and :middleware set to clojure.core/identity. Like the other loaders, the static block brackets
 * load with namespace bindings and rethrows any failure unchanged.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public class env__init {
	
	public final static Var inNsVar = (Var)RT.var("clojure.core", "in-ns");
	public final static AFn nsSymbol = (AFn)Symbol.intern(null, "hs.env");
	public final static AFn coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
	public final static Var defaultsVar = (Var)RT.var("hs.env", "defaults");
	public final static AFn defaultsMeta = 
		(AFn) 
		RT.map(RT.keyword(null, "line"), 4, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/env.clj");
	public final static Keyword initKey = (Keyword)RT.keyword(null, "init");
	public final static Keyword stopKey = (Keyword)RT.keyword(null, "stop");
	public final static Keyword middlewareKey = (Keyword)RT.keyword(null, "middleware");
	public final static Var identityVar = (Var)RT.var("clojure.core", "identity");
	
	static {
		// Bindings pushed here must be popped on the same thread, which the finally block does.
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("hs.env__init").getClassLoader());
		try {
			load();
		} finally {
			Var.popThreadBindings();
		}
	}
	public static void load() {
		try {
			((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
			new env$loading__6737__auto____606().invoke();
			if(!nsSymbol.equals(coreSymbol)) {
				// nsSymbol is hs.env, never clojure.core, so env$fn__817 always runs inside an STM
				// transaction.
				LockingTransaction.runInTransaction(new env$fn__817());
			}

			{
				Var definedVar = defaultsVar;
				definedVar.setMeta((IPersistentMap)defaultsMeta);
				// identity's root is read once here, so later rebinding identity leaves
				// :middleware unchanged.
				definedVar.bindRoot(RT.mapUniqueKeys(initKey, new env$fn__819(), stopKey, new env$fn__822(), middlewareKey, identityVar.getRawRoot()));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
