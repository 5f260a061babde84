/*
 * A getter and setter for one Glide request, kept by the implementing row.
 */
package draritec.fifwallpaper.app14;

import com.bumptech.glide.request.Request;

/**
 * Keeps the image request of a row, so that a new binding can cancel the old one.
 */
public interface RequestHolder {
  Request getRequest();

  void setRequest(Request request);
}
