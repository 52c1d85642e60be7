/**
 * Plus button: sums the two values popped from the calculator.
 */
class Calculator_Addition extends Calculator_Operation {
    Calculator_Addition(Calculator calc) {
        super(calc, "+");
    }

    double Calculation() {
        return calc.pop_value() + calc.pop_value();
    }
}
