abstract class Calculator_Operation extends Calculator_Button {
    Calculator_Operation(Calculator calc, String label) {
        super(calc, label);
    }

    /**
     * Pops and EXECUTES the current operation, then pushes itself
     */
    void Action() {
        // The previous pending operation runs first, with no precedence, so 2+3* computes 5.
        Calculator_Operation op = calc.pop_operation();
        calc.stop_editing();
        if (op != null) {
            calc.push_value(op.Calculation());
        }
        calc.push_operation(this);
    }

    /* Computes the result from the values on the stack */
    abstract double Calculation();
}
