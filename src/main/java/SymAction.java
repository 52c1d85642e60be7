/*
 * Compares each click's source with KazPicture's next, previous, button1 and button2 fields by
 * identity and calls the matching handler; a click from any other source is ignored.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands KazPicture's button clicks to its handlers.
 */
class SymAction implements ActionListener {
	KazPicture picture;

	SymAction(KazPicture picture) {
		this.picture = picture;
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == picture.next)
			picture.next_actionPerformed(event);
		else if (source == picture.previous)
			picture.previous_actionPerformed(event);
		else if (source == picture.button1)
			picture.button1_ActionPerformed(event);
		else if (source == picture.button2)
			picture.button2_ActionPerformed(event);
	}
}
