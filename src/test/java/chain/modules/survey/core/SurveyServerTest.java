/*
 * Starts the server on a free port with a fresh in-memory service and drives it over real HTTP. A
 * type is inserted and loaded, and a survey saved as user 7 is found by owner 7 but not by owner
 * 8. An answer upload through the query string marks the answer's media type. An unknown request
 * name gives 404 and truncated JSON gives 400.
 */
package chain.modules.survey.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chain.modules.survey.core.service.MemorySurveyService;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SurveyServerTest {

  private int port;

  /**
   * Status of the last post, read by the test after each call.
   */
  private int status;

  private String post(String path, String userId, String body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/survey/" + path).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    if (userId != null) {
      connection.setRequestProperty("X-User-Id", userId);
    }
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    status = connection.getResponseCode();
    // HttpURLConnection throws from getInputStream on error statuses, so bodies at 400 and above
    // are read from the error stream.
    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void servesTheRequestsOverHttp() throws IOException {
    HttpServer server = SurveyServer.start(0, new MemorySurveyService());
    port = server.getAddress().getPort();
    try {
      // The reply is the new id as a bare JSON number, so it can be pasted straight into the next
      // body.
      String typeId = post("insertType", null, "{\"questions\":[{\"sysName\":\"q1\"},{\"sysName\":\"q2\"}]}");
      String type = post("loadType", null, "{\"typeId\":" + typeId + "}");
      assertTrue(type, type.contains("\"sysName\":\"q2\""));

      String surveyId = post("editSurvey", "7", "{\"typeId\":" + typeId + ",\"answers\":[{\"questionId\":2}]}");
      String found = post("findSurveys", null, "{\"ownerId\":7}");
      assertTrue(found, found.contains("\"surveyId\":" + surveyId));
      assertEquals("[]", post("findSurveys", null, "{\"ownerId\":8}"));

      // The reply is a JSON string holding the byte count, 5 for hello.
      String message = post("uploadAnswer?surveyId=" + surveyId + "&questionId=2&mediaType=text/plain", null, "hello");
      assertTrue(message, message.contains("5 bytes"));
      String survey = post("loadSurvey", null, "{\"surveyId\":" + surveyId + "}");
      assertTrue(survey, survey.contains("\"mime\":\"text/plain\""));

      post("unknownRequest", null, "{}");
      assertEquals(404, status);
      String error = post("loadType", null, "{\"typeId\":");
      assertEquals(400, status);
      assertTrue(error, error.length() > 0);
    } finally {
      // Stops at once, releasing the port even when an assertion failed.
      server.stop(0);
    }
  }
}
