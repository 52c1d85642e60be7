/**
 * Buttons that allow us to edit a value
 */
abstract class Calculator_Edit extends Calculator_Button {
    Calculator_Edit(Calculator calc, String label) {
        super(calc, label);
    }

    void Action() {
        // Edits the current text, or a fresh "0" when not editing.
        calc.push_value(Edit(calc.get_editable()));
    }

    abstract StringBuffer Edit(StringBuffer s);
}
