/*
 * Loads the hs.handler namespace, defining ll, hs-routes and app and setting up app-routes as a
 * mount state. Steps run in order: namespace setup, ll, then app-routes is registered with mount
 * at order 2 when running-noop? gives a falsy answer for it, or handler$fn__3220 runs instead.
 * After either branch hs-routes is bound and swap-states receives a replacement :start for
 * app-routes, and app is bound last. The static block brackets load with namespace bindings, and
 * failures are rethrown unchanged.
 */
package hs;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class handler__init {
	
	public final static Var inNsVar = (Var)RT.var("clojure.core", "in-ns");
	public final static AFn nsSymbol = (AFn)Symbol.intern(null, "hs.handler");
	public final static AFn coreSymbol = (AFn)Symbol.intern(null, "clojure.core");
	public final static Var llVar = (Var)RT.var("hs.handler", "ll");
	public final static AFn llMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "path")))), RT.keyword(null, "line"), 14, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/handler.clj");
	public final static Var notVar = (Var)RT.var("clojure.core", "not");
	public final static Var runningNoopVar = (Var)RT.var("mount.core", "running-noop?");
	public final static Var mountItVar = (Var)RT.var("mount.core", "mount-it");
	public final static Var appRoutesVar = (Var)RT.var("hs.handler", "app-routes");
	public final static Keyword orderKey = (Keyword)RT.keyword(null, "order");
	/**
	 * Order 2 sorts app-routes after env, whose order is 1.
	 */
	public final static Object appRoutesOrder = 2L;
	public final static Keyword startKey = (Keyword)RT.keyword(null, "start");
	public final static Keyword statusKey = (Keyword)RT.keyword(null, "status");
	public final static AFn stoppedSet = (AFn)PersistentHashSet.create(RT.keyword(null, "stopped"));
	public final static Var hsRoutesVar = (Var)RT.var("hs.handler", "hs-routes");
	public final static AFn hsRoutesMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create())), RT.keyword(null, "line"), 35, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/handler.clj");
	public final static Var swapStatesVar = (Var)RT.var("mount.core", "swap-states");
	public final static Var appVar = (Var)RT.var("hs.handler", "app");
	public final static AFn appMeta = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create())), RT.keyword(null, "line"), 61, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hs/handler.clj");
	
	static {
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("hs.handler__init").getClassLoader());
		try {
			load();
		} finally {
			Var.popThreadBindings();
		}
	}
	
	public static void load() {
		try {
			((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
			new handler$loading__6737__auto____604().invoke();
			if(!nsSymbol.equals(coreSymbol)) {
				// nsSymbol is hs.handler, so handler$fn__3189 always runs inside an STM
				// transaction.
				LockingTransaction.runInTransaction(new handler$fn__3189());
			}

			{
				Var definedVar = llVar;
				definedVar.setMeta((IPersistentMap)llMeta);
				definedVar.bindRoot(new handler$ll());
			}

			{
				// Null and Boolean.FALSE both count as false in the test below.
				Object notRunningNoop = ((IFn)notVar.getRawRoot()).invoke(((IFn)runningNoopVar.getRawRoot()).invoke("#'hs.handler/app-routes"));
				if(notRunningNoop != null && notRunningNoop != Boolean.FALSE) {
					new handler$fn__3215().invoke();
					((IFn)mountItVar.getRawRoot()).invoke(appRoutesVar, "#'hs.handler/app-routes", RT.mapUniqueKeys(orderKey, appRoutesOrder, startKey, new handler$fn__3218(), statusKey, stoppedSet));
				} else {
					new handler$fn__3220().invoke();
				}

				{
					{
						// hs-routes is bound here whichever branch ran above, before swap-states
						// is called.
						Var definedVar = hsRoutesVar;
						definedVar.setMeta((IPersistentMap)hsRoutesMeta);
						definedVar.bindRoot(new handler$hs_routes());
					}

					((IFn)swapStatesVar.getRawRoot()).invoke(RT.mapUniqueKeys(appRoutesVar, RT.mapUniqueKeys(startKey, new handler$fn__3237())));
				}
			}

			{
				Var definedVar = appVar;
				definedVar.setMeta((IPersistentMap)appMeta);
				// Bound last, so app is defined only after ll, app-routes and hs-routes are set
				// up.
				definedVar.bindRoot(new handler$app());
			}

		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, letting checked exceptions escape
		// load without a throws clause.
		throw (T) thrown;
	}
}
