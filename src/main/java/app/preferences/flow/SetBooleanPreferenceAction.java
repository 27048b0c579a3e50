/*
 * Suspend lambda that writes one Boolean value under a fixed key into MutablePreferences. create
 * binds the preferences object to a fresh copy, invoke builds that copy and runs its body
 * immediately, and invokeSuspend does the write. The body never suspends, so each call finishes in
 * one pass.
 */
package app.preferences.flow;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBooleanPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Preferences.Key key;
    public final boolean value;
    /**
     * Set by create, not by the constructor, so invokeSuspend relies on create having run first.
     */
    public Object preferences;

    public SetBooleanPreferenceAction(Preferences.Key key, boolean bl, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.value = bl;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        SetBooleanPreferenceAction setBooleanPreferenceAction = new SetBooleanPreferenceAction(this.key, this.value, completion);
        setBooleanPreferenceAction.preferences = object;
        return setBooleanPreferenceAction;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be MutablePreferences; any other type fails the cast.
        SetBooleanPreferenceAction setBooleanPreferenceAction = (SetBooleanPreferenceAction)this.create((MutablePreferences)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        // Its return value is discarded; Unit is returned directly because the body cannot
        // suspend.
        setBooleanPreferenceAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        // Rethrows if the resumed value carries a failure, before anything is written.
        ResultKt.throwOnFailure(object);
        // Boxes the primitive, for example true becomes Boolean.TRUE, because set takes an object
        // value.
        Boolean boxedValue = this.value;
        mutablePreferences.set(this.key, boxedValue);
        return Unit.INSTANCE;
    }
}
