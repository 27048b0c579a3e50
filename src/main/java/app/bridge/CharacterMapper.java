package app.bridge;

import android.view.KeyCharacterMap;

public final class CharacterMapper {
    public int deadKeyState = 0;

    public CharacterMapper() {

    }

    public Character decodeCharacter(int bits) {
        char charCode = (char) bits;
        int initialState = deadKeyState;

        // A combining accent starts or extends a pending dead key; any other
        // character is combined with the pending dead key, if there is one.
        if ((bits & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int state = bits & Integer.MAX_VALUE;
            if (initialState != 0) {
                deadKeyState = KeyCharacterMap.getDeadChar(initialState, state);
            } else {
                deadKeyState = state;
            }
        } else if (initialState != 0) {
            int combined = KeyCharacterMap.getDeadChar(initialState, bits);
            if (combined > 0) {
                charCode = (char) combined;
            }
            deadKeyState = 0;
        }

        return charCode;
    }

    public CharacterMapper(int deadKeyState) {
        this.deadKeyState = deadKeyState;
    }
}
