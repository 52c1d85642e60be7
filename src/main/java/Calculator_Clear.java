/**
 * Button labelled clr that resets both stacks and shows 0.
 */
class Calculator_Clear extends Calculator_Button {
    Calculator_Clear(Calculator calc) {
        super(calc, "clr");
    }

    void Action() {
        calc.clear();
    }
}
