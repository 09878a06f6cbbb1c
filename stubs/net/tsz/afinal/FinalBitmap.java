/*
 * Stand-in for afinal net.tsz.afinal.FinalBitmap (no served artifact): the campus app only declares a field
 * of this type (GoodImgViewPage) and calls nothing on it.
 */
package net.tsz.afinal;

public class FinalBitmap {
}
