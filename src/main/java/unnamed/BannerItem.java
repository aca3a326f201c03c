package unnamed;

/**
 * An item a banner shows; a click hands it to the banner's item listener.
 */
public interface BannerItem {
}
