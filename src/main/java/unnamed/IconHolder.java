package unnamed;

/**
 * Made by the ad views when the ad has a valid icon; the icon itself is not drawn.
 */
public class IconHolder {
}
