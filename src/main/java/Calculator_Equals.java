/**
 * Commits any edited number, then applies the pending operator and shows its result; does nothing
 * if none.
 */
class Calculator_Equals extends Calculator_Button {
    Calculator_Equals(Calculator calc) {
        super(calc, "=");
    }

    void Action() {
        Calculator_Operation op = calc.pop_operation();
        calc.stop_editing();
        if (op != null) {
            calc.push_value(op.Calculation());
        }
    }
}
