/**
 * 1/x button; an input of 0 gives Infinity, which push_value reports as ERROR.
 */
class Calculator_Invert extends Calculator_Unary {
    Calculator_Invert(Calculator calc) {
        super(calc, "1/x");
    }

    double Calculation(double value) {
        return 1.0 / value;
    }
}
