/*
 * Base compat shell whose defaults describe an instance with no insets. Value getters return
 * InsetsValue.NONE, the cutout is null, the consume and stable/consumed accessors hand back the
 * same wrapper, and the setters ignore their input. The three gesture getters fall back to
 * getSystemWindowInsets, so a subclass that overrides only that method gets them too. equals and
 * hashCode go through the getters, so subclass overrides change what counts as equal.
 */
package compat.insets;

import android.os.Build;
import android.view.View;

import java.util.Objects;

import graphics.InsetsValue;

// 作用:扩展点。为不同版本/形态(包括“消费后”的实例)提供统一的兼容壳
public class WindowInsetsImpl {

    public final WindowInsetsWrapper compat;

    public WindowInsetsImpl(WindowInsetsWrapper compat){
        this.compat = compat;
    }

    public static final int NONE;

    static {
        NONE = 0;
        // Picks a builder by SDK level: for example, SDK 32 falls to InsetsBuilderApi31 and SDK 28
        // to the plain InsetsBuilder. It then builds and chains the consume, stable and consumed
        // calls, discarding the final result.
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 34
                ? new InsetsBuilderApi34()
                : (sdk >= 31
                    ? new InsetsBuilderApi31()
                    : (sdk >= 30
                        ? new InsetsBuilderApi30()
                        : (sdk >= 29
                            ? new InsetsBuilderApi29()
                            : new InsetsBuilder()
                    )
                )
        )).build().impl.consumeDisplayCutout().impl.getStableCompat().impl.getConsumedCompat();
    }

    /**
     * The default consume returns the existing wrapper unchanged.
     */
    public WindowInsetsWrapper consumeDisplayCutout(){
        return compat;
    }

    public InsetsValue getInsets(int typeMask){
        return InsetsValue.NONE;
    }

    public InsetsValue getStableInsets(){
        return InsetsValue.NONE;
    }

    public InsetsValue getSystemGestureInsets(){
        return getSystemWindowInsets();
    }

    public InsetsValue getMandatorySystemGestureInsets(){
        return getSystemWindowInsets();
    }

    public InsetsValue getTappableElementInsets(){
        return getSystemWindowInsets();
    }

    public CutoutInfo getDisplayCutout(){
        return null;
    }

    public WindowInsetsWrapper getConsumedCompat(){
        return compat;
    }

    public InsetsValue getSystemWindowInsets(){
        return InsetsValue.NONE;
    }

    public WindowInsetsWrapper getStableCompat(){
        return compat;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void onViewAttached(View view) {
    }

    public void setSystemBarsVisibility(int systemBarsVisibility){
    }

    public void setStableInsets(InsetsValue stableInsets) {
    }

    public void setTypeInsets(InsetsValue[] typeInsets) {
    }

    public void setCompat(WindowInsetsWrapper compat){
    }

    @Override
    public boolean equals(Object o){
        if (this == o){
            return true;
        }
        if (!(o instanceof WindowInsetsImpl)){
            return false;
        }
        WindowInsetsImpl other = (WindowInsetsImpl)o;
        // Compares five getter results, so instances of different subclasses are equal when those
        // values match.
        return isConsumed() == other.isConsumed()
                && isRound() == other.isRound()
                && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets())
                && Objects.equals(getStableInsets(), other.getStableInsets())
                && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode(){
        // Hashes the same five values that equals compares, which keeps the two consistent.
        return Objects.hash(isConsumed(), isRound(), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }
}
