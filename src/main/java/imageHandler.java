import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the image of the thumbnail clicked in KazPicture's zoom window,
 * at double size.
 */
class imageHandler implements ActionListener {
	KazPicture picture;

	imageHandler(KazPicture picture) {
		this.picture = picture;
	}

	public void actionPerformed(ActionEvent event) {
		KazPicture k = picture;
		for (int i = 0; i < k.imageButton.length; i++)
			if (k.imageButton[i] == event.getSource()) {
				// displayPage has left trackNumber at the start of the next page
				int which = ((Integer) k.selectedStrings.elementAt(k.trackNumber - k.noOfColumns * k.noOfRows + i)).intValue();
				k.setZoomedImage(k.url[which], 2);
			}
	}
}
