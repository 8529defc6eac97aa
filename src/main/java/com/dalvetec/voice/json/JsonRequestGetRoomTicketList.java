/*
 * Response that nests its RoomTicketModel list one level down, under data and then list, so
 * readers must null-check data before calling getList.
 */
package com.dalvetec.voice.json;

import com.dalvetec.voice.modle.RoomTicketModel;
import java.util.List;

public class JsonRequestGetRoomTicketList extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RoomTicketModel> list;

        public List<RoomTicketModel> getList() {
            return list;
        }

        public void setList(List<RoomTicketModel> list) {
            this.list = list;
        }
    }
}
