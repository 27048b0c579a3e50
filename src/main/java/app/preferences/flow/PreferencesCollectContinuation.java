/*
 * Resume record for PreferencesFlowHost.collectEntries. Besides the result and state, it has
 * fields for an index, an iterator, a current key, an entry set and a map, which collectEntries
 * can keep between suspensions.
 */
package app.preferences.flow;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PreferencesCollectContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public Preferences.Key key;
    public Set entries;
    public Map preferenceMap;
    public int state;
    public Object result;
    public final PreferencesFlowHost owner;

    public PreferencesCollectContinuation(PreferencesFlowHost preferencesFlowHost, ContinuationImpl completion) {
        super(completion);
        this.owner = preferencesFlowHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        // Re-enters collectEntries with null as the second argument and this object as its
        // continuation.
        return PreferencesFlowHost.collectEntries(this.owner, null, this);
    }
}
