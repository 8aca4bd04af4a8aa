/*
 * Orders Scope objects by the natural String order of their scope URIs. Both arguments are cast to
 * Scope, so any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Comparator of Scopes
 */
public final class ScopeNameComparator implements Comparator {

    @Override
    public final int compare(final Object scope1, final Object scope2) {
        return ((Scope)scope1).getScopeUri().compareTo(((Scope)scope2).getScopeUri());
    }
}
