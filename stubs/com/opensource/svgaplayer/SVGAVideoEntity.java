// Stand-in for SVGAPlayer (not served): a parsed animation; the stand-in has no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
