/*
 * Holds what is needed to load images from content: a cursor source, a header parser source, a
 * content resolver and a list of Glide image header parsers, and only stores them.
 */
package app.image2;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import app.headers.DefaultHeaderParserSource;
import app.headers.HeaderParserSource;

import java.util.ArrayList;
import java.util.List;

public final class StreamImageLoader {

  public final ContentCursorSource cursorSource;
  public final HeaderParserSource headerParserSource;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> imageHeaderParsers;

  /**
   * The raw list is stored as given, so imageHeaderParsers reflects later edits the caller makes
   * to it.
   */
  public StreamImageLoader(ArrayList headerParsers, ContentCursorSource cursorSource, DefaultHeaderParserSource headerParserSource, ContentResolver contentResolver) {
    this.cursorSource = cursorSource;
    this.headerParserSource = headerParserSource;
    this.contentResolver = contentResolver;
    this.imageHeaderParsers = headerParsers;
  }
}
