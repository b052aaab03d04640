/*
 * Inherits all file-sharing behaviour from FileProvider and adds none.
 */
package dae.extrafabulouscomics.providers;

import androidx.core.content.FileProvider;

public final class ImageProvider extends FileProvider {
}
