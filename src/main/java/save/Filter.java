/*
 * A Swing file-chooser filter that shows directories and files whose names end with any extension
 * in a comma-separated list, and labels itself as the extension list, a dash and the description.
 */
package save;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class Filter extends FileFilter {

	private String extension = ".chr";
	private String description = "Chronogram File";

	public Filter(String ext, String descrip) {
		this.extension = ext;
		this.description = descrip;
	}

	/**
	 * Spaces are stripped before splitting, so " .chr, .txt" becomes ".chr" and ".txt"; a
	 * directory is accepted whatever its name.
	 */
	public boolean accept(File fichier) {
		String extensionList = this.removeChar(this.extension,' ');
		String[] extensions = extensionList.split(",");
		boolean res = fichier.isDirectory();
		for (int i = 0; i < extensions.length; i++) {
			res = (res || fichier.getName().endsWith(extensions[i]));
		}

		return res;
	}

	public String getDescription() {
		return this.extension + " - " + this.description;
	}

	public String removeChar(String s, char c) {
		String res = "";

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c) res += s.charAt(i);
		}

		return res;
	}
}
