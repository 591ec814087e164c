/*
 * Turns the text of one JSON object into an object of type T.
 */
package cn.draviro.huangye.api.json;

public interface IJsonParser<T> {
	T parse(String json, Class<T> clazz);
}
