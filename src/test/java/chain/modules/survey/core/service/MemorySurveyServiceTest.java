/*
 * Checks MemorySurveyService method by method. JUnit creates one test object per method, so each
 * test starts with an empty service whose ids begin at 1. newType and newSurvey build small
 * fixtures: a two-level question tree with one config, and a survey whose answers all belong to
 * question 1. Results are checked through the service's own find and load calls, and XML output as
 * text, partly by counting tag occurrences.
 */
package chain.modules.survey.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import chain.base.core.data.ChainOwnerFilter;
import chain.modules.survey.core.domain.Answer;
import chain.modules.survey.core.domain.Question;
import chain.modules.survey.core.domain.Report;
import chain.modules.survey.core.domain.Survey;
import chain.modules.survey.core.domain.SurveyEntity;
import chain.modules.survey.core.domain.SurveyKey;
import chain.modules.survey.core.domain.SurveyType;
import chain.modules.survey.core.domain.TypeConfig;
import chain.modules.survey.core.filter.AnswerFilter;
import chain.modules.survey.core.filter.QuestionFilter;
import chain.modules.survey.core.filter.ReportFilter;
import chain.modules.survey.core.filter.SurveyFilter;
import chain.modules.survey.core.filter.TypeFilter;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class MemorySurveyServiceTest {

    /**
     * Fresh for each test, so the ids in a test can be traced from 1.
     */
    private final MemorySurveyService service = new MemorySurveyService();

    /** A type with the questions "a" (with the child "a1") and "b", and one config. */
    private static SurveyType newType() {
        // The id 99 lets the tests show that inserting replaces any given id.
        SurveyType type = new SurveyType();
        type.setTypeId(99L);
        type.setDefaultReport("standard");
        Question a = new Question("a", Question.TYPE_GROUP, null, "A", null, null);
        a.getQuestions().add(new Question("a1", Question.TYPE_NUMERIC, null, "A1", null, null));
        type.getQuestions().add(a);
        type.getQuestions().add(new Question("b", Question.TYPE_TEXT, null, "B", null, null));
        type.getConfigs().add(new TypeConfig());
        return type;
    }

    private static Survey newSurvey(long typeId, String... values) {
        Survey survey = new Survey();
        survey.setTypeId(typeId);
        for (String value : values) {
            // Each value becomes an answer to question 1 with no id yet, so editSurvey must give
            // them ids.
            survey.getAnswers().add(new Answer(1L, value, null, null));
        }
        return survey;
    }

    private static String text(byte[] xml) {
        return new String(xml, StandardCharsets.UTF_8);
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a part at the very end still counts:
     * x<a>y<a> gives three pieces, hence 2. The part is read as a regex, and the tags used here
     * match literally.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void insertTypeGivesIdsToTheTreeAndTheCallerAsOwner() {
        service.setCallersUserId(7);
        SurveyType type = newType();
        // With a fresh service the type becomes 1, questions a, a1 and b become 2, 3 and 4, and
        // the config 5, all created by user 7.
        long id = service.insertType(type);
        assertTrue(id != 99L);
        Question a = type.getQuestions().get(0);
        Question a1 = a.getQuestions().get(0);
        assertNull(a.getParentId());
        assertEquals(a.getQuestionId(), a1.getParentId());
        assertEquals(Long.valueOf(id), a1.getTypeId());
        assertNotNull(type.getConfigs().get(0).getConfigId());
        assertEquals(id, type.getConfigs().get(0).getTypeId());
        assertEquals(Long.valueOf(7), service.loadType(new TypeFilter(id)).getCreatedBy());
    }

    @Test
    public void editTypeReplacesAStoredTypeAndInsertsAnUnknownOne() {
        service.setCallersUserId(7);
        // The stored type is 1, with questions 2 to 4 and config 5; the edit keeps id 1 and b's
        // 500, while a, lacking an id, gets the next free one.
        long id = service.insertType(newType());
        service.setCallersUserId(8);
        SurveyType edit = newType();
        edit.setTypeId(id);
        edit.getQuestions().get(1).setQuestionId(500L);
        edit.getQuestions().get(0).setQuestionId(null);
        // User 8 edits, yet creator 7 stays.
        assertEquals(id, service.editType(edit));
        SurveyType stored = service.loadType(new TypeFilter(id));
        assertEquals(Long.valueOf(7), stored.getCreatedBy());
        assertEquals(Long.valueOf(500), stored.getQuestions().get(1).getQuestionId());
        assertNotNull(stored.getQuestions().get(0).getQuestionId());
        assertNotNull(stored.getQuestions().get(0).getQuestions().get(0).getQuestionId());
        SurveyType unknown = newType();
        unknown.setTypeId(12345L);
        // 12345 is not stored, so editType inserts the type under a new id with user 8 as creator,
        // for two types in total.
        long newId = service.editType(unknown);
        assertTrue(newId != 12345L);
        assertEquals(Long.valueOf(8), service.loadType(new TypeFilter(newId)).getCreatedBy());
        assertEquals(2, service.findTypes(new TypeFilter()).size());
    }

    @Test
    public void findTypesNarrowsByIdsAndOwner() {
        service.setCallersUserId(1);
        long first = service.insertType(newType());
        long second = service.insertType(newType());
        service.setCallersUserId(2);
        long third = service.insertType(newType());
        assertEquals(3, service.findTypes(new TypeFilter()).size());
        TypeFilter ids = new TypeFilter();
        // Given as third then first, the ids come back in ascending order from the map.
        ids.setTypeIds(Arrays.asList(third, first));
        assertEquals(Arrays.asList(first, third), typeIds(service.findTypes(ids)));
        TypeFilter owner = new TypeFilter();
        // Owner 1 created the first two types; the third belongs to user 2.
        owner.setOwner(new ChainOwnerFilter(1L));
        assertEquals(Arrays.asList(first, second), typeIds(service.findTypes(owner)));
    }

    private static List<Long> typeIds(List<SurveyType> types) {
        return types.stream().map(SurveyType::getTypeId).collect(Collectors.toList());
    }

    @Test
    public void loadTypeGivesTheWholeTypeOrNull() {
        long id = service.insertType(newType());
        SurveyType loaded = service.loadType(new TypeFilter(id));
        assertEquals(2, loaded.getQuestions().size());
        assertEquals(1, loaded.getConfigs().size());
        // id + 100 is no stored id, so the result is null rather than an exception.
        assertNull(service.loadType(new TypeFilter(id + 100)));
    }

    @Test
    public void findQuestionsWalksTheTreesByTypeParentAndQuestionType() {
        long id = service.insertType(newType());
        long other = service.insertType(newType());
        List<Question> all = service.findQuestions(new QuestionFilter(id, null));
        // Depth-first, a parent before its children: a, a1, then b.
        assertEquals(Arrays.asList("a", "a1", "b"), sysNames(all));
        // An empty filter covers both types, three questions each.
        assertEquals(6, service.findQuestions(new QuestionFilter()).size());
        // The three-argument filter on the second type yields only its top-level questions a and
        // b.
        assertEquals(Arrays.asList("a", "b"), sysNames(service.findQuestions(new QuestionFilter(other, null, null))));
        QuestionFilter children = new QuestionFilter(id, null);
        // A parent filter holding a's id narrows the result to its child a1.
        children.setParent(new QuestionFilter(all.get(0).getQuestionId()));
        assertEquals(Arrays.asList("a1"), sysNames(service.findQuestions(children)));
        assertEquals(Arrays.asList("b"),
                sysNames(service.findQuestions(new QuestionFilter(id, null, Question.TYPE_TEXT))));
    }

    private static List<String> sysNames(List<Question> questions) {
        return questions.stream().map(Question::getSysName).collect(Collectors.toList());
    }

    @Test
    public void deleteTypeRemovesTheMatches() {
        long first = service.insertType(newType());
        long second = service.insertType(newType());
        TypeFilter both = new TypeFilter();
        both.setTypeIds(Arrays.asList(first, second));
        assertEquals(2, service.deleteType(both));
        // The second delete finds nothing left and reports 0.
        assertEquals(0, service.deleteType(both));
        assertTrue(service.findTypes(new TypeFilter()).isEmpty());
    }

    @Test
    public void editSurveyBindsTheAnswersAndKeepsTheOwner() {
        service.setCallersUserId(3);
        Survey survey = newSurvey(1, "x", "y");
        // Survey 1 gets a generated code, and its answers x and y get ids 2 and 3.
        long id = service.editSurvey(survey);
        assertNotNull(survey.getCode());
        Answer answer = survey.getAnswers().get(1);
        assertNotNull(answer.getAnswerId());
        assertEquals(Long.valueOf(id), answer.getSurveyId());
        assertEquals(survey.getCode(), answer.getSurveyCode());
        service.setCallersUserId(4);
        Survey edit = newSurvey(2, "z");
        edit.setSurveyId(id);
        // The edit brings the code public and type 2; the answers take the new code, while creator
        // 3 remains though user 4 edits.
        edit.setCode("public");
        assertEquals(id, service.editSurvey(edit));
        Survey stored = service.loadSurvey(new SurveyFilter(id));
        assertEquals(Long.valueOf(3), stored.getCreatedBy());
        assertEquals(2, stored.getTypeId());
        assertEquals("public", stored.getAnswers().get(0).getSurveyCode());
    }

    @Test
    public void loadSurveyGivesTheFirstMatchOrNull() {
        long first = service.editSurvey(newSurvey(1));
        service.editSurvey(newSurvey(1));
        // The empty filter matches both surveys, and load returns the lower id.
        assertEquals(Long.valueOf(first), service.loadSurvey(new SurveyFilter()).getSurveyId());
        assertNull(service.loadSurvey(new SurveyFilter(first + 100)));
    }

    @Test
    public void findSurveysNarrowsByCodeTypeNameAndOwner() {
        service.setCallersUserId(5);
        Survey named = newSurvey(1);
        named.getInfo().setName("Spring");
        long first = service.editSurvey(named);
        long second = service.editSurvey(newSurvey(2));
        service.setCallersUserId(6);
        long third = service.editSurvey(newSurvey(2));
        SurveyFilter byType = new SurveyFilter();
        byType.setTypeId(2L);
        assertEquals(2, service.findSurveys(byType).size());
        // Adding owner 5 to type 2 leaves only the second survey, since the third is owned by 6.
        byType.setOwnerId(5L);
        assertEquals(Long.valueOf(second), service.findSurveys(byType).get(0).getSurveyId());
        assertEquals(1, service.findSurveys(byType).size());
        SurveyFilter byName = new SurveyFilter();
        byName.setName("Spring");
        assertEquals(Long.valueOf(first), service.findSurveys(byName).get(0).getSurveyId());
        String code = service.loadSurvey(new SurveyFilter(third)).getCode();
        // Finding by the third survey's generated code returns that survey.
        assertEquals(Long.valueOf(third), service.findSurveys(new SurveyFilter(code, null)).get(0).getSurveyId());
        SurveyFilter ids = new SurveyFilter();
        ids.setSurveyIds(Arrays.asList(first, third));
        assertEquals(2, service.findSurveys(ids).size());
    }

    @Test
    public void deleteSurveyRemovesTheMatches() {
        service.editSurvey(newSurvey(1));
        service.editSurvey(newSurvey(1));
        long kept = service.editSurvey(newSurvey(2));
        SurveyFilter filter = new SurveyFilter();
        filter.setTypeId(1L);
        // Both type-1 surveys go and the type-2 one stays.
        assertEquals(2, service.deleteSurvey(filter));
        assertEquals(Long.valueOf(kept), service.findSurveys(new SurveyFilter()).get(0).getSurveyId());
    }

    @Test
    public void uploadAnswerAttachesTheDataToTheAnswer() {
        Survey survey = newSurvey(1, "x");
        long id = service.editSurvey(survey);
        Long answerId = survey.getAnswers().get(0).getAnswerId();
        AnswerFilter byId = new AnswerFilter(answerId);
        byId.setMediaType("text/plain");
        // Survey 1 has answer 2; the upload becomes attachment 3 and sets the answer's mime.
        String message = service.uploadAnswer(byId, new byte[] {1, 2, 3});
        assertTrue(message, message.contains("3 bytes") && message.contains("answer " + answerId));
        assertEquals("text/plain", survey.getAnswers().get(0).getMime());

        // Question 42 has no answer yet, so the upload creates one in block b1, bound to the
        // survey, as its second answer.
        AnswerFilter byQuestion = new AnswerFilter(null, id, 42L);
        byQuestion.setBlockId("b1");
        byQuestion.setMediaType("image/png");
        service.uploadAnswer(byQuestion, new byte[] {1});
        Answer added = survey.getAnswers().get(1);
        assertEquals(42L, added.getQuestionId());
        assertEquals("b1", added.getBlockId());
        assertEquals("image/png", added.getMime());
        assertEquals(Long.valueOf(id), added.getSurveyId());
        assertEquals(survey.getCode(), added.getSurveyCode());
    }

    @Test
    public void uploadAnswerStoresNothingForAnUnknownSurveyOrNoData() {
        Survey survey = newSurvey(1, "x");
        long id = service.editSurvey(survey);
        // id + 100 matches no survey, so nothing is stored.
        String unknown = service.uploadAnswer(new AnswerFilter(null, id + 100, 42L), new byte[] {1});
        assertTrue(unknown, unknown.startsWith("Error"));
        // The survey exists, yet empty data is refused before the lookup; no answer to question 42
        // appears, as the size check below shows.
        String noData = service.uploadAnswer(new AnswerFilter(null, id, 42L), new byte[0]);
        assertTrue(noData, noData.startsWith("Error"));
        // An unknown answer id errs without falling back to a survey lookup.
        assertTrue(service.uploadAnswer(new AnswerFilter(12345L), new byte[] {1}).startsWith("Error"));
        assertEquals(1, survey.getAnswers().size());
        assertNull(survey.getAnswers().get(0).getMime());
    }

    @Test
    public void generateReportHoldsSurveyTypeCustomerAndLanguage() {
        long typeId = service.insertType(newType());
        Survey survey = newSurvey(typeId, "first answer", "second answer");
        survey.setLanguageCode("de");
        // Parsed into the report's customer when the report is generated, where its sector shows
        // as an element.
        survey.setCustomerJson("{\"sector\":\"Retail\",\"returnOnInvest\":12}");
        long id = service.editSurvey(survey);
        String xml = text(service.generateReport(new ReportFilter(id, "fr")));
        assertTrue(xml, xml.contains("<answers>") && xml.contains("first answer") && xml.contains("second answer"));
        assertTrue(xml, xml.contains("<sysName>a1</sysName>") && xml.contains("<sysName>b</sysName>"));
        assertTrue(xml, xml.contains("<sector>Retail</sector>"));
        assertTrue(xml, xml.contains("<languageCode>fr</languageCode>"));
        // The filter names no report, so the type's default, standard, is used.
        assertTrue(xml, xml.contains("<report>standard</report>"));
        // With fr requested only the report's own language changes: de still appears twice
        // elsewhere, and without a filter language a third de takes fr's place.
        assertEquals(2, count(xml, "<languageCode>de</languageCode>"));
        String own = text(service.generateReport(new ReportFilter(id)));
        assertEquals(3, count(own, "<languageCode>de</languageCode>"));
    }

    @Test
    public void generateReportRefusesAnUnknownSurvey() {
        try {
            // No survey 12345 exists, and the refusal must be an IllegalArgumentException.
            service.generateReport(new ReportFilter(12345L));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("No survey"));
        }
    }

    @Test
    public void reportFilterBindsToXml() throws Exception {
        StringWriter xml = new StringWriter();
        // Marshalled with its own JAXB context, the filter shows its survey id and language as XML
        // elements.
        JAXBContext.newInstance(ReportFilter.class).createMarshaller().marshal(new ReportFilter(3L, "fr"), xml);
        assertTrue(xml.toString(), xml.toString().contains("<surveyId>3</surveyId>") && xml.toString().contains("fr</"));
    }

    @Test
    public void unsavedSurveyIsKeyedAsSurvey() {
        // A survey without an id still has a SurveyKey of entity SURVEY, the key editSurvey hands
        // to answers after setting the id.
        assertEquals(SurveyEntity.SURVEY, ((SurveyKey) new Survey().getChainKey()).getSurveyEntity());
    }

    @Test
    public void formatReportWritesTheBundles() {
        Report report = new Report(newSurvey(1, "x"), newType());
        // A bundle added by the caller appears in the XML with a key element and its text.
        report.getBundles().put("title", "Yearly survey");
        String xml = text(service.formatReport(report));
        assertTrue(xml, xml.contains("<key>title</key>") && xml.contains("Yearly survey"));
    }

    @Test
    public void exportSurveysHoldsTheMatchingTypesAndSurveys() {
        long typeId = service.insertType(newType());
        long otherType = service.insertType(newType());
        service.editSurvey(newSurvey(typeId, "one"));
        service.editSurvey(newSurvey(otherType, "two"));
        String all = text(service.exportSurveys(new ReportFilter()));
        assertTrue(all, all.contains("one") && all.contains("two"));
        // Two types in the list, plus one inside each of the two survey reports, make four
        // surveyType elements.
        assertEquals(4, count(all, "<surveyType>"));
        ReportFilter filter = new ReportFilter();
        // Narrowing both the types and the surveys to the first type leaves one type and one
        // report, so two elements, and survey two is absent.
        filter.setType(new TypeFilter(typeId));
        SurveyFilter surveys = new SurveyFilter();
        surveys.setTypeId(typeId);
        filter.setSurvey(surveys);
        String some = text(service.exportSurveys(filter));
        assertTrue(some, some.contains("one") && !some.contains("two"));
        assertEquals(2, count(some, "<surveyType>"));
    }
}
