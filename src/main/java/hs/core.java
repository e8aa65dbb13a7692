package hs;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
    private static final Var mainVar = Var.internPrivate( "hs.core", "-main" );
    private static final Var equalsVar = Var.internPrivate( "hs.core", "-equals" );
    private static final Var toStringVar = Var.internPrivate( "hs.core", "-toString" );
    private static final Var hashCodeVar = Var.internPrivate( "hs.core", "-hashCode" );
    private static final Var cloneVar = Var.internPrivate( "hs.core", "-clone" );

    static {
        try {
            Util.loadWithClass( "/hs/core", core.class );
        } catch ( Throwable e ) {
            throw rethrow( e );
        }
    }

    @Override
    public boolean equals( Object other ) {
        final Object fn =
                ( equalsVar.isBound() ? equalsVar.get() : null );
        return ( null != fn ? ( (Boolean)( (IFn)fn ).invoke( this, other ) ).booleanValue() : super.equals( other ) );
    }

    @Override
    public String toString() {
        final Object fn =
                ( toStringVar.isBound() ? toStringVar.get() : null );
        return ( null != fn ? (String)( (IFn)fn ).invoke( this ) : super.toString() );
    }

    @Override
    public int hashCode() {
        final Object fn =
                ( hashCodeVar.isBound() ? hashCodeVar.get() : null );
        return ( null != fn ? ( (Number)( (IFn)fn ).invoke( this ) ).intValue() : super.hashCode() );
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        final Object fn =
                ( cloneVar.isBound() ? cloneVar.get() : null );
        return ( null != fn ? ( (IFn)fn ).invoke( this ) : super.clone() );
    }

    public static void main( String[] args ) {
        final Object fn =
                ( mainVar.isBound() ? mainVar.get() : null );
        if ( null != fn ) {
            ( (IFn)fn ).applyTo( RT.seq( args ) );
        } else {
            throw new UnsupportedOperationException( "hs.core/-main not defined" );
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable e ) throws T {
        throw (T)e;
    }
}
