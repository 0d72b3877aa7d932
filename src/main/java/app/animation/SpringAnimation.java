package app.animation;

/**
 * Physics model of a damped spring. It computes the position and velocity of a spring-based
 * animation at a given time.
 */
public final class SpringAnimation {
    public boolean initialized = false;

    /**
     * Double.MAX_VALUE means "not set yet"; computeState throws while finalPosition still holds
     * it.
     */
    public double finalPosition = Double.MAX_VALUE;

    // This value is required in the animation calculation. It is stored in the spring object to
    // avoid re-computing.
    public double naturalFreq = Math.sqrt(1500.0);

    /**
     * 0.5 is under-damped, so by default computeState takes the sine/cosine branch.
     */
    public double dampingRatio = 0.5;

    // When damping ratio > 1, the roots are real numbers
    public double rootFast, rootSlow;

    // When damping ratio < 1, the roots are complex numbers. Only the imaginary part is stored.
    public double dampedFreq;
    /**
     * Every computeState call overwrites and returns this same instance, so callers must copy x
     * and y before calling again.
     */
    public final Geometry.Vector2D output = new Geometry.Vector2D();

    // Not read by computeState.
    public double valueThreshold;
    public double velocityThreshold;

    /**
     * Creates a spring whose final position is not set yet.
     */
    public SpringAnimation() {
    }

    /**
     * Creates a spring that comes to rest at the given position.
     *
     * @param finalPosition location of spring at rest
     */
    public SpringAnimation(float finalPosition) {
        // The float is widened to double, so a position that was already rounded to float keeps
        // that rounding.
        this.finalPosition = finalPosition;
    }

    /**
     * Switches the spring to critical damping (damping ratio of 1).
     */
    public final void useCriticalDamping() {
        // Clearing initialized makes the next computeState recompute the roots for the new ratio.
        dampingRatio = 1.0;
        initialized = false;
    }

    /**
     * Configures the stiffness of the force. It determines the elasticity of the spring.
     *
     * @param m stiffness of the force
     */
    public final void setStiffness(float m) {
        // Zero or negative stiffness is rejected; a negative value would make naturalFreq NaN.
        // Example: stiffness 1500 gives naturalFreq ≈ 38.73, the default.
        if (m <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }

        naturalFreq = Math.sqrt(m);
        // Forces computeState to recompute roots or dampedFreq from the new naturalFreq.
        this.initialized = false;
    }

    /**
     * t0 is the start position, v0 the start velocity and t the elapsed milliseconds. Returns
     * position in x and velocity in y. Roots are computed lazily on the first call after any
     * setter.
     */
    public final Geometry.Vector2D computeState(double t0, double v0, long t) {
        if (!initialized) {
            if (finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must " +
                        "be set before the animation starts");
            }
            double da = dampingRatio;
            if (da > 1) {
                // Example: ratio 2 and naturalFreq 10 give rootFast ≈ -2.68 and rootSlow ≈ -37.32.
                rootFast = ((-da) + Math.sqrt(da * da - 1)) * naturalFreq;
                rootSlow = ((-da) - Math.sqrt(da * da - 1)) * naturalFreq;
            } else if (da >= 0 && da < 1){
                // Example: ratio 0.5 and naturalFreq 10 give dampedFreq = 10 * sqrt(0.75) ≈ 8.66.
                dampedFreq = naturalFreq * Math.sqrt(1 - da * da);
            }
            // Set only after the checks pass, so a thrown exception leaves the spring
            // uninitialized.
            initialized = true;
        }

        // t is the change in time since the beginning of the animation in milliseconds
        // t1 is in seconds since it is used in the calculation for displacement and velocity.
        double t1 = (double) t / 1000.0; // Result in second.

        // The following block determines exponential decay, phase and amplitude of the spring.
        // All of these factors will be used to calculate the spring behavior.
        double x0 = t0 - finalPosition;
        // r is the displacement from finalPosition and s the velocity; both are evaluated at t1.
        double r;
        double c1, c2;
        double d;
        double s;

        // Damping ratio == 1 represents critical damping, so we could come up with optimized
        // solution based on that fact.
        double da = dampingRatio;
        // Exact comparisons: a ratio such as 1.0000001 goes to the over-damped branch, not the
        // critical one.
        if (da > 1) {
            // Over damping
            // c1 coefficient of the fast root's exponential
            // c2 coefficient of the slow root's exponential
            c1 = (v0 - rootSlow * x0) / (rootFast - rootSlow);
            c2 = x0 - c1;
            double e1 = c2 * Math.pow(Math.E, rootSlow * t1);
            r = e1 + c1 * Math.pow(Math.E, rootFast * t1) ;
            // Time derivatives:
            double er = rootFast * c1 * Math.pow(Math.E, rootFast * t1);
            s = er + e1 * rootSlow;
        } else if (da == 1) {
            // Critical damping
            // c1 constant
            // c2 t * e's coef
            c1 = x0;
            // From the velocity at t = 0: c2 - naturalFreq*x0 must equal v0.
            c2 = v0 + naturalFreq * x0;
            r = (c1 + c2 * t1) * Math.pow(Math.E, -naturalFreq * t1) ;
            // Time derivatives:
            double er1 =  Math.pow(Math.E, -naturalFreq * t1);
            d = er1 * c2;
            // Product rule: derivative of (c1 + c2*t)e^(-wt) is c2*e^(-wt) - w*r.
            s = d + r * (-naturalFreq);
        } else {
            // Under damping
            // c1 cosine's coef
            // c2 sine's coef
            c1 = x0;
            // From the velocity at t = 0: -ratio*naturalFreq*c1 + dampedFreq*c2 must equal v0.
            c2 = (v0 + da * naturalFreq * x0) / dampedFreq;
            // here exponential:=e^[-zeta*omega*t]
            double exponential = Math.pow(Math.E, - da * naturalFreq * t1);
            double cosinuous = c1 * Math.cos(dampedFreq * t1);
            double sinusoidal = c2 * Math.sin(dampedFreq * t1);
            r = exponential * (cosinuous + sinusoidal);
            // Time derivatives:
            double er2 =  Math.pow(Math.E, - da * naturalFreq * t1);
            double dCosinuous = dampedFreq * (-c1) * Math.sin (dampedFreq * t1);
            double dSinusoidal = dampedFreq * c2 * Math.cos (dampedFreq * t1);
            d = (dCosinuous + dSinusoidal) * er2;
            // Product rule: the derivative of the oscillating part plus the decay term times r.
            s = d + r * (-naturalFreq * da);
        }

        // Adding final position results to the output.
        float x = (float) (r + finalPosition);

        Geometry.Vector2D mFinalPosition = output;
        mFinalPosition.x = x;
        // y carries velocity, not a second coordinate.
        mFinalPosition.y = (float) s;
        return mFinalPosition;

    }
}
