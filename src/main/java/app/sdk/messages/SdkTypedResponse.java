/*
 * Response whose getType depends only on the constructor argument: 0 reports 4, and any other
 * value reports 6, so 1 gives 6.
 */
package app.sdk.messages;

public final class SdkTypedResponse extends s.b_2 {
    public final int type;

    public SdkTypedResponse(int i) {
        super();
        this.type = i;
    }

    @Override
    public final int getType() {
        switch(this.type) {
            case 0:
                return 4;
            default:
                return 6;
        }
    }
}
