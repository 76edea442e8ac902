/*
 * Groups two enums in which each constant carries a fixed lowercase string, returned by id(); that
 * string can differ from the constant's name, for example BRUSHES gives "3dbrushes".
 */
package com.dortedex.drawingdesk.model;

public class ContentObject {

    public static enum TYPE {
        STICKERS("stickers"), STAMPS("stamps"), BRUSHES("3dbrushes"), DOODLES("doodles"), STENCILS("stencils"), FRAMES("frames");

        private String identidier;

        TYPE(String s) {
            identidier = s;
        }

        public String id() {
            return identidier;
        }
    }

    public static enum MODE {
        PHOTODESK("photodesk"), DOODLEDESK("doodledesk"), KIDSDESK("kidsdesk"), SKETCHDESK("sketchdesk");

        private String identidier;

        MODE(String s) {
            identidier = s;
        }

        public String id() {
            return identidier;
        }
    }
}
