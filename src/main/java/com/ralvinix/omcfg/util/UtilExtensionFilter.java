package com.ralvinix.omcfg.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * general filter to sort out files that do not match the appropriate extensions that are handed in via the constructor
 * creation.
 * <p>
 *  After creating an object of type UtilExtensionFilter files are filtered out that do not match the given filter-rule
 *
 */
public class UtilExtensionFilter extends FileFilter {

    private String[] extensions;
    private String description;

    /**
     * Constructor of UtilExtensionFilter
     *
     * @param description descriptive name of the filter-rule that can be show to the user
     * @param extension separate extension that the filter is looking for
     */
    public UtilExtensionFilter(String description, String extension) {
        this(description, new String[]{extension});
    }

    /**
     * Constructor of UtilExtensionFilter that handles also sets of multiple filter extensions
     *
     * @param description descriptive name of the filter-rule that can be show to the user
     * @param extensions filter extensions in a list/set that the filter is looking for
     */
    public UtilExtensionFilter(String description, String[] extensions) {
        this.description = description;
        // The array is copied so later changes to the caller's array do not affect the filter.
        this.extensions = extensions.clone();
    }

    @Override
    public boolean accept(File file) {
        // Directories are always accepted so the chooser can navigate into them.
        if(file.isDirectory()) {
            return true;
        }
        int count = extensions.length;
        String path = file.getAbsolutePath();
        for(int i = 0; i < count; i++) {
            String ext = extensions[i];
            // Extensions are given without the dot and compared case-sensitively. "txt" accepts
            // "a.txt" but not "atxt".
            if(path.endsWith(ext) && (path.charAt(path.length() - ext.length()) == '.')) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        // Without a description, the first extension is shown.
        return (this.description == null ? extensions[0] : this.description);
    }
}
