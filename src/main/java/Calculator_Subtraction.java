/**
 * Pops the subtrahend first and then the minuend, so 9 - 4 yields 5.
 */
class Calculator_Subtraction extends Calculator_Operation {
    Calculator_Subtraction(Calculator calc) {
        super(calc, "-");
    }

    double Calculation() {
        double val = calc.pop_value();
        return (calc.pop_value() - val);
    }
}
