/*
 * Callback contract with three hooks: a JSON response with its parser, a connection error with the
 * request model, and a detail refresh.
 */
package Interface;

import Model.BaseModel;

import Parser.BaseParser;

import org.json.JSONObject;

public interface onReply {

	void onPopulate(JSONObject response, BaseParser parser);

	void networkConnectionError(BaseModel params);
	void updateDetail();
}
