/**
 * Base for one-operand buttons: commits any edited number, pops it and pushes the computed result
 * at once.
 */
abstract class Calculator_Unary extends Calculator_Button {
    Calculator_Unary(Calculator calc, String label) {
        super(calc, label);
    }

    void Action() {
        calc.stop_editing();
        calc.push_value(Calculation(calc.pop_value()));
    }

    abstract double Calculation(double value);
}
