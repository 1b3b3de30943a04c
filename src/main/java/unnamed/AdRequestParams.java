/*
 * Builds a tracking request whose event name is fixed in the constructor, with chainable setters
 * that each store one key in the inherited params.
 */
package unnamed;

public class AdRequestParams extends BaseRequest {
    public AdRequestParams(){
        eventName = "zouzou_ad";
    }

    public AdRequestParams setAction(int action){
        params.put("action",action);
        return this;
    }

    public AdRequestParams setPlatform(int platform){
        params.put("platform",platform);
        return  this;
    }

    public AdRequestParams setPosIdParam(String posId){
        params.put("pos_id",posId);
        return this;
    }
}
