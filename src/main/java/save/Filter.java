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

	public boolean accept(File fichier) {
		String temp = this.removeChar(this.extension,' ');
		String[] temp2 = temp.split(",");
		boolean res = fichier.isDirectory();
		for (int i = 0; i < temp2.length; i++) {
			res = (res || fichier.getName().endsWith(temp2[i]));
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
