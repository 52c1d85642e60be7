/**
 * Pops the divisor first and then the dividend, so 8 / 2 yields 4.
 */
class Calculator_Division extends Calculator_Operation {
    Calculator_Division(Calculator calc) {
        super(calc, "/");
    }

    double Calculation() {
        double val = calc.pop_value();
        return (calc.pop_value() / val);
    }
}
