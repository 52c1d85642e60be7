import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Hands changes of KazPicture's search field to its handler.
 */
class SymText implements TextListener {
	KazPicture picture;

	SymText(KazPicture picture) {
		this.picture = picture;
	}

	public void textValueChanged(TextEvent event) {
		if (event.getSource() == picture.textField1)
			picture.textField1_TextValueChanged(event);
	}
}
