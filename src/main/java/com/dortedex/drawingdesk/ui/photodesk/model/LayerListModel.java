/*
 * Plain data holder for one layer list entry: an int id, an icon and a name, each with a getter
 * and a setter and no checks on the values set.
 */
package com.dortedex.drawingdesk.ui.photodesk.model;

    public class LayerListModel {
        private int id;
        /**
         * Boxed Integer, so unlike id the icon can be null.
         */
        private Integer layerIcon;
        private String LayerName;

        public LayerListModel(int id, Integer layerIcon, String layerName) {
            this.id = id;
            this.layerIcon = layerIcon;
            LayerName = layerName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Integer getLayerIcon() {
            return layerIcon;
        }

        public void setLayerIcon(Integer layerIcon) {
            this.layerIcon = layerIcon;
        }

        public String getLayerName() {
            return LayerName;
        }

        public void setLayerName(String layerName) {
            LayerName = layerName;
        }
    }
