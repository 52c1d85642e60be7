/**
 * Flips the sign of the current value by subtracting it from zero.
 */
class Calculator_Negate extends Calculator_Unary {
    Calculator_Negate(Calculator calc) {
        super(calc, "+/-");
    }

    double Calculation(double value) {
        return 0.0 - value;
    }
}
