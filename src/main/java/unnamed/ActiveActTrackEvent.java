/*
 * Builds a tracking event with a fixed event name and the current user type; chained setters add
 * the integer is_new and source values to params.
 */
package unnamed;

import com.taltavan.life.app.MyApplication;

public class ActiveActTrackEvent extends BaseRequest{

    public ActiveActTrackEvent(){
        super();
        eventName = "zouzou_active_act";
        setUserType(MyApplication.getUserType());
    }

    public ActiveActTrackEvent setIsNew(int isNew) {
        params.put("is_new", isNew);
        return this;
    }

    public ActiveActTrackEvent setSource(int source) {
        params.put("source", source);
        return this;
    }
}
