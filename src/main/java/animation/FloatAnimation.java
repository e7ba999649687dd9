package animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * A spring animation of one property of a view (SpringAnimation), under the names the shrinker gave
 * it: s and t are the X and Y rotations, b() cancels, animateTo moves the spring's end.
 */
public final class FloatAnimation {
    public static final DynamicAnimation.ViewProperty s = DynamicAnimation.ROTATION_X;
    public static final DynamicAnimation.ViewProperty t = DynamicAnimation.ROTATION_Y;

    private final SpringAnimation spring;

    public FloatAnimation(View view, DynamicAnimation.ViewProperty property) {
        this.spring = new SpringAnimation(view, property);
    }

    public void b() {
        spring.cancel();
    }

    public void animateTo(float value) {
        spring.animateToFinalPosition(value);
    }
}
