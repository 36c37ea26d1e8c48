/*
 * Exposes the in-memory survey service over HTTP, with one handler for every request under the
 * PATH prefix. handle reads the caller id from the X-User-Id header into the service's per-thread
 * user, reads the body, and hands the request name, body and raw query to dispatch. dispatch
 * parses the body as the JSON filter or entity that the named service method takes. The one
 * exception is uploadAnswer, which takes the raw body as data and its filter from the query
 * string. handle then picks the reply from the result: byte arrays are sent as XML, anything else
 * as JSON, and failures and unknown names as plain text with 400, 500 or 404.
 */
package chain.modules.survey.core;

import chain.modules.survey.core.domain.Report;
import chain.modules.survey.core.domain.Survey;
import chain.modules.survey.core.domain.SurveyType;
import chain.modules.survey.core.filter.AnswerFilter;
import chain.modules.survey.core.filter.QuestionFilter;
import chain.modules.survey.core.filter.ReportFilter;
import chain.modules.survey.core.filter.SurveyFilter;
import chain.modules.survey.core.filter.TypeFilter;
import chain.modules.survey.core.service.MemorySurveyService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Serves every request of {@link SurveyReq} as POST /survey/&lt;name&gt; over HTTP.
 * The header X-User-Id names the signed-in user: a plain stand-in for the sign-in service.
 */
public class SurveyServer {

  /**
   * Context prefix of the form /name/; handle strips exactly its length from the request path, so
   * whatever follows it is the request name.
   */
  private static final String PATH = "/" + SurveyCode.MODULE_REG + "/";

  /**
   * Stands for the result of a request that has no name in SurveyReq.
   */
  private static final Object UNKNOWN = new Object();

  /**
   * Shared by every request; its user id is kept per thread, so setting it in handle affects only
   * the request served on that thread.
   */
  private final MemorySurveyService service;

  /**
   * One mapper both parses request bodies and writes JSON replies.
   */
  private final ObjectMapper json = new ObjectMapper();

  /**
   * Only start creates instances, one per started server.
   */
  private SurveyServer(MemorySurveyService service) {
    this.service = service;
  }

  /**
   * Starts the server.
   * @param args (String[]) The port, 8080 when none is given.
   * @throws IOException When the port cannot be bound.
   */
  public static void main(String[] args) throws IOException {
    // Without an argument the port is 8080; a non-numeric argument makes parseInt throw before
    // anything is bound.
    HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new MemorySurveyService());
    // The port is read back from the bound server, which matters when 0 was passed and the system
    // chose a free port.
    System.out.println("Survey service listening on port " + server.getAddress().getPort());
  }

  /**
   * Serves the service on the port.
   * @param port (int) The port, 0 for any free one.
   * @param service (MemorySurveyService) The service.
   * @return (HttpServer) The started server.
   * @throws IOException When the port cannot be bound.
   */
  public static HttpServer start(int port, MemorySurveyService service) throws IOException {
    // A backlog of 0 leaves the queue length to the system default.
    HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
    SurveyServer handler = new SurveyServer(service);
    // Every path under PATH reaches this one handler; request names are told apart in dispatch,
    // not by separate contexts.
    server.createContext(PATH, handler::handle);
    // No executor is set, so the server runs handlers on its default one.
    server.start();
    return server;
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      // getPath holds no query, so uploadAnswer?surveyId=4 still yields the name uploadAnswer.
      String name = exchange.getRequestURI().getPath().substring(PATH.length());
      String user = exchange.getRequestHeaders().getFirst("X-User-Id");
      // Set on every request, to 0 when the header is absent, so a user left on the thread by an
      // earlier request is never reused. A header such as abc makes parseLong throw
      // NumberFormatException, an IllegalArgumentException, so the request ends with 400 before
      // dispatch runs.
      service.setCallersUserId(user == null ? 0 : Long.parseLong(user.trim()));
      // The whole body is read up front; dispatch parses it as JSON for most names and passes it
      // unchanged as upload data.
      byte[] body = exchange.getRequestBody().readAllBytes();
      Object result = dispatch(name, body, exchange.getRequestURI().getRawQuery());
      // Compared by identity with the private sentinel, so no service result, null included, can
      // be taken for an unknown name.
      if (result == UNKNOWN) {
        send(exchange, 404, "text/plain", ("Unknown request: " + name).getBytes(StandardCharsets.UTF_8));
      } else if (result instanceof byte[]) {
        // In dispatch only generateReport, exportSurveys and formatReport return byte arrays, and
        // these hold JAXB XML, so they are sent untouched.
        send(exchange, 200, "application/xml", (byte[]) result);
      } else {
        // Every other result goes out as JSON: a returned id as a bare number such as 4, the
        // upload message as a quoted string, finds as arrays.
        send(exchange, 200, "application/json", json.writeValueAsBytes(result));
      }
    } catch (IOException | IllegalArgumentException e) {
      // Malformed JSON surfaces as an IOException from Jackson, and bad numbers and unmatched
      // report surveys as IllegalArgumentException, so these count as client errors. A null
      // message becomes the text null through String.valueOf.
      send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
    } catch (RuntimeException e) {
      // Any other runtime failure is a 500 carrying the exception's toString, class name included.
      send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * Calls the service method of the request's name.
   * @return (Object) Its result, UNKNOWN for an unknown name.
   */
  private Object dispatch(String name, byte[] body, String query) throws IOException {
    // Each case parses the body as the type its service method takes; an unknown name parses
    // nothing.
    switch (name) {
      case SurveyReq.REQ_FIND_TYPES:
        return service.findTypes(read(body, TypeFilter.class));
      case SurveyReq.REQ_LOAD_TYPE:
        return service.loadType(read(body, TypeFilter.class));
      case SurveyReq.REQ_DELETE_TYPE:
        return service.deleteType(read(body, TypeFilter.class));
      case SurveyReq.REQ_FIND_QUESTIONS:
        return service.findQuestions(read(body, QuestionFilter.class));
      case SurveyReq.REQ_EDIT_TYPE:
        return service.editType(read(body, SurveyType.class));
      case SurveyReq.REQ_INSERT_TYPE:
        return service.insertType(read(body, SurveyType.class));
      case SurveyReq.REQ_EDIT_SURVEY:
        return service.editSurvey(read(body, Survey.class));
      case SurveyReq.REQ_LOAD_SURVEY:
        return service.loadSurvey(read(body, SurveyFilter.class));
      case SurveyReq.REQ_FIND_SURVEYS:
        return service.findSurveys(read(body, SurveyFilter.class));
      case SurveyReq.REQ_DELETE_SURVEY:
        return service.deleteSurvey(read(body, SurveyFilter.class));
      case SurveyReq.REQ_GENERATE_REPORT:
        return service.generateReport(read(body, ReportFilter.class));
      case SurveyReq.REQ_EXPORT_SURVEYS:
        return service.exportSurveys(read(body, ReportFilter.class));
      case SurveyReq.REQ_FORMAT_REPORT:
        return service.formatReport(read(body, Report.class));
      case SurveyReq.REQ_UPLOAD_ANSWER:
        // Upload is the only request whose body is data rather than JSON; the raw query may be
        // null when the URL has none.
        return service.uploadAnswer(answerFilter(query), body);
      default:
        return UNKNOWN;
    }
  }

  private <T> T read(byte[] body, Class<T> type) throws IOException {
    // Truncated or malformed JSON throws IOException here, which handle answers with 400.
    return json.readValue(body, type);
  }

  /**
   * The answer filter from the query string: answerId, surveyId, questionId, blockId, mediaType.
   */
  private static AnswerFilter answerFilter(String query) {
    AnswerFilter filter = new AnswerFilter();
    // A null query gives an empty filter. Pairs are split on & and both sides URL-decoded, so
    // surveyId=4&questionId=2&mediaType=text%2Fplain sets survey 4, question 2 and media type
    // text/plain.
    for (String pair : query == null ? new String[0] : query.split("&")) {
      int at = pair.indexOf('=');
      String key = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
      // A key without = gets the empty value, which Long.valueOf rejects for the id keys with
      // NumberFormatException, giving 400.
      String value = at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8);
      // Unknown keys are ignored, and a repeated key keeps its last value.
      switch (key) {
        case "answerId":
          filter.setAnswerId(Long.valueOf(value));
          break;
        case "surveyId":
          filter.setSurveyId(Long.valueOf(value));
          break;
        case "questionId":
          filter.setQuestionId(Long.valueOf(value));
          break;
        case "blockId":
          filter.setBlockId(value);
          break;
        case "mediaType":
          filter.setMediaType(value);
          break;
        default:
          break;
      }
    }
    return filter;
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
    // Headers are set before sendResponseHeaders, after which they cannot change; the exact length
    // is announced, and closing the body stream ends the exchange.
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
