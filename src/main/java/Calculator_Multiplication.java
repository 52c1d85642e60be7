/**
 * Multiplies the two values popped from the calculator's stacks.
 */
class Calculator_Multiplication extends Calculator_Operation {
    Calculator_Multiplication(Calculator calc) {
        super(calc, "*");
    }

    double Calculation() {
        return calc.pop_value() * calc.pop_value();
    }
}
