/*
 * Keeps survey types, surveys and uploaded attachments in maps for the life of the process and
 * answers the survey service calls from them. A single counter, lastId, hands out every new id, so
 * the ids it gives to types, questions, configs, surveys, answers and attachments are never
 * repeated. Finds run the matches helpers over the maps, where an unset criterion matches
 * everything, and loads, deletes and exports build on those finds. Inserts and edits stamp ids,
 * owner and links before storing the passed object itself. Reports and exports become Report or
 * SurveysExport objects written to XML bytes through one JAXB context.
 */
package chain.modules.survey.core.service;

import chain.modules.survey.core.domain.Answer;
import chain.modules.survey.core.domain.Attachment;
import chain.modules.survey.core.domain.Customer;
import chain.modules.survey.core.domain.Question;
import chain.modules.survey.core.domain.Report;
import chain.modules.survey.core.domain.Survey;
import chain.modules.survey.core.domain.SurveyType;
import chain.modules.survey.core.domain.SurveysExport;
import chain.modules.survey.core.domain.TypeConfig;
import chain.modules.survey.core.filter.AnswerFilter;
import chain.modules.survey.core.filter.QuestionFilter;
import chain.modules.survey.core.filter.ReportFilter;
import chain.modules.survey.core.filter.SurveyFilter;
import chain.modules.survey.core.filter.TypeFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The survey service that keeps types, surveys and attachments in memory for the life of the process.
 */
public class MemorySurveyService implements SurveyService {

    /**
     * A TreeMap keyed by id, so finds list types in ascending id order and loadType returns the
     * lowest-id match.
     */
    private final Map<Long, SurveyType> types = new TreeMap<>();

    /**
     * Ordered by survey id in the same way, which fixes the order of findSurveys and the choice
     * made by loadSurvey.
     */
    private final Map<Long, Survey> surveys = new TreeMap<>();

    /**
     * The uploaded attachments with their data.
     */
    private final Map<Attachment, byte[]> attachments = new LinkedHashMap<>();

    /**
     * The last id handed out, for every entity.
     */
    private long lastId;

    /**
     * The user whose request the current thread serves.
     */
    private final ThreadLocal<Long> callersUserId = ThreadLocal.withInitial(() -> 0L);

    /**
     * Built once for Report and SurveysExport, the two roots toXml writes; the context can be
     * shared, while each call makes its own Marshaller.
     */
    private final JAXBContext xmlContext;

    public MemorySurveyService() {
        try {
            // A JAXB binding error surfaces here as IllegalStateException, so a service with
            // broken mappings cannot be created at all.
            xmlContext = JAXBContext.newInstance(Report.class, SurveysExport.class);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Set the user whose request the current thread serves.
     *
     * @param pnUserId The user-id of the caller, 0 where none is known.
     */
    public void setCallersUserId(long pnUserId) {
        // Must run on the serving thread before insertType or a new editSurvey, which read the
        // owner back on that thread; a thread that never set it reads 0.
        callersUserId.set(pnUserId);
    }

    @Override
    public long getCallersUserId() {
        return callersUserId.get();
    }

    // TYPES

    @Override
    public List<SurveyType> findTypes(TypeFilter poFilter) {
        // A null filter keeps every type, and the stream keeps the map's id order.
        return types.values().stream().filter(type -> matches(poFilter, type)).collect(Collectors.toList());
    }

    @Override
    public SurveyType loadType(TypeFilter poFilter) {
        // The first of the ordered matches, so with several matches the lowest id wins; null when
        // nothing matches.
        return findTypes(poFilter).stream().findFirst().orElse(null);
    }

    @Override
    public List<Question> findQuestions(QuestionFilter poFilter) {
        List<Question> result = new ArrayList<>();
        // A null type filter inside the question filter walks the trees of all types, in type id
        // order.
        for (SurveyType type : findTypes(poFilter.getType())) {
            // Each type's tree is walked depth-first, so a parent comes before its children in the
            // result.
            collect(poFilter, type.getQuestions(), result);
        }
        return result;
    }

    @Override
    public long editType(SurveyType poType) {
        // A null id and an id not in the map both fall back to insertType, which replaces it with
        // a new one; an unknown 12345 comes back as a fresh id.
        SurveyType stored = poType.getTypeId() == null ? null : types.get(poType.getTypeId());
        if (stored == null) {
            return insertType(poType);
        }
        // The stored creator survives edits, so an edit by another user never changes the owner.
        poType.setCreatedBy(stored.getCreatedBy());
        // Only questions and configs without an id get a new one; ids supplied by the caller, such
        // as 500, are kept.
        assignIds(poType, false);
        // The passed object replaces the stored one whole, so questions left out of the edit are
        // gone.
        types.put(poType.getTypeId(), poType);
        return poType.getTypeId();
    }

    @Override
    public long insertType(SurveyType poType) {
        // Any id on the incoming type is overwritten. With a fresh service, a type with two
        // top-level questions (the first having one child) and one config gets type 1, questions
        // 2, 3 and 4 in depth-first order, and config 5.
        poType.setTypeId(++lastId);
        poType.setCreatedBy(getCallersUserId());
        // pbAll true gives new ids to the whole tree, so ids copied from another type are never
        // reused.
        assignIds(poType, true);
        types.put(poType.getTypeId(), poType);
        return poType.getTypeId();
    }

    @Override
    public int deleteType(TypeFilter poFilter) {
        // The size difference is the number removed; a null filter removes every type.
        int count = types.size();
        types.values().removeIf(type -> matches(poFilter, type));
        return count - types.size();
    }

    // SURVEYS

    @Override
    public long editSurvey(Survey poSurvey) {
        // A missing or unknown id makes a new survey. An edit of a stored one keeps only its
        // creator; everything else comes from the passed object.
        Survey stored = poSurvey.getSurveyId() == null ? null : surveys.get(poSurvey.getSurveyId());
        if (stored == null) {
            poSurvey.setSurveyId(++lastId);
            // A code is generated only for a new survey that has none; an edit keeps whatever code
            // it brings, null included.
            if (poSurvey.getCode() == null) {
                poSurvey.setCode(UUID.randomUUID().toString());
            }
            poSurvey.setCreatedBy(getCallersUserId());
        } else {
            poSurvey.setCreatedBy(stored.getCreatedBy());
        }
        // Runs after the survey id is set, so the key given to each answer reflects the saved
        // survey, whose id and code the answers then report; answers that have an id keep it.
        for (Answer answer : poSurvey.getAnswers()) {
            if (answer.getAnswerId() == null) {
                answer.setAnswerId(++lastId);
            }
            answer.setSurveyKey(poSurvey.getChainKey());
        }
        // The passed object itself is stored, so later changes to it show in finds.
        surveys.put(poSurvey.getSurveyId(), poSurvey);
        return poSurvey.getSurveyId();
    }

    @Override
    public Survey loadSurvey(SurveyFilter poFilter) {
        return findSurveys(poFilter).stream().findFirst().orElse(null);
    }

    @Override
    public List<Survey> findSurveys(SurveyFilter poFilter) {
        return surveys.values().stream().filter(survey -> matches(poFilter, survey)).collect(Collectors.toList());
    }

    @Override
    public int deleteSurvey(SurveyFilter poFilter) {
        int count = surveys.size();
        // Same counting as deleteType: the size difference is what was removed, and a null filter
        // removes every survey.
        surveys.values().removeIf(survey -> matches(poFilter, survey));
        return count - surveys.size();
    }

    @Override
    public String uploadAnswer(AnswerFilter poFilter, byte[] paData) {
        // Empty or missing data is refused before any lookup, so no answer is created for it.
        if (paData == null || paData.length == 0) {
            // Errors come back as message text rather than exceptions, so over HTTP they still
            // arrive with status 200.
            return "Error: no data to upload for " + poFilter;
        }
        Answer answer = null;
        // An answer id is searched across every survey without a break, so the last match in
        // survey id order is kept. An unknown id ends in the error without trying the survey and
        // question.
        if (poFilter.getAnswerId() != null) {
            for (Survey survey : surveys.values()) {
                for (Answer candidate : survey.getAnswers()) {
                    if (poFilter.getAnswerId().equals(candidate.getAnswerId())) {
                        answer = candidate;
                    }
                }
            }
        } else if (poFilter.getSurvey() != null && poFilter.getQuestionId() != null) {
            // Only the first survey the filter matches is used; once it is found, findAnswer
            // always yields an answer, creating one if needed.
            Survey survey = loadSurvey(poFilter.getSurvey());
            if (survey != null) {
                answer = findAnswer(survey, poFilter.getQuestionId(), poFilter.getBlockId());
            }
        }
        if (answer == null) {
            return "Error: no survey or answer for " + poFilter;
        }
        Attachment attachment = new Attachment();
        // The attachment takes its id from the shared counter, and the data is kept under the
        // Attachment object as key.
        attachment.setAttachmentId(++lastId);
        attachment.setAnswerId(answer.getAnswerId());
        attachment.setMimeType(poFilter.getMediaType());
        attachments.put(attachment, paData);
        // The answer records the upload's media type, which is null when none was given.
        answer.setMime(poFilter.getMediaType());
        return "Uploaded " + paData.length + " bytes as attachment " + attachment.getAttachmentId()
                + " of answer " + answer.getAnswerId();
    }

    // REPORTS

    @Override
    public byte[] generateReport(ReportFilter poFilter) {
        // A null survey filter is refused outright instead of matching every survey.
        Survey survey = poFilter.getSurvey() == null ? null : loadSurvey(poFilter.getSurvey());
        if (survey == null) {
            // An IllegalArgumentException, which the HTTP layer answers with 400.
            throw new IllegalArgumentException("No survey matches " + poFilter.getSurvey());
        }
        // Null when no stored type has the survey's typeId; the report is then built without a
        // type and no default report name applies.
        SurveyType type = types.get(survey.getTypeId());
        Report report = new Report(survey, type);
        if (survey.getCustomerJson() != null) {
            try {
                // The customer JSON is parsed on each call; invalid JSON becomes an
                // IllegalArgumentException naming the survey.
                report.setCustomer(new ObjectMapper().readValue(survey.getCustomerJson(), Customer.class));
            } catch (IOException e) {
                throw new IllegalArgumentException("Invalid customer of survey " + survey.getSurveyId(), e);
            }
        }
        // The filter's language overrides the survey's: filter fr on a de survey gives fr.
        report.setLanguageCode(poFilter.getLang() != null ? poFilter.getLang() : survey.getLanguageCode());
        report.setMime(poFilter.getMime());
        report.setFileName(poFilter.getFileName());
        // The report name is the filter's first, else the type's default report.
        if (poFilter.getReport() != null) {
            report.setReport(poFilter.getReport());
        } else if (type != null) {
            report.setReport(type.getDefaultReport());
        }
        return formatReport(report);
    }

    @Override
    public byte[] formatReport(Report poReport) {
        // Formats exactly what it is given, so a caller's Report, bundles included, goes to XML as
        // built.
        return toXml(poReport);
    }

    @Override
    public byte[] exportSurveys(ReportFilter poFilter) {
        SurveysExport export = new SurveysExport();
        // A null type or survey filter exports all types or all surveys, since the finds treat a
        // null filter as matching everything.
        export.getSurveyTypes().addAll(findTypes(poFilter.getType()));
        for (Survey survey : findSurveys(poFilter.getSurvey())) {
            // Each survey is wrapped with its own type, looked up by id, so a type appears both in
            // the type list and inside its surveys' reports.
            export.getReports().add(new Report(survey, types.get(survey.getTypeId())));
        }
        return toXml(export);
    }

    // HELPERS

    /**
     * Give ids to the questions and configs of a type, and link them to the type and their parents.
     *
     * @param poType The type.
     * @param pbAll  True for new ids everywhere, false for new ids only where none is set.
     */
    private void assignIds(SurveyType poType, boolean pbAll) {
        // Top-level questions get a null parent id.
        assignIds(poType.getTypeId(), null, poType.getQuestions(), pbAll);
        for (TypeConfig config : poType.getConfigs()) {
            // With pbAll false a config keeps an existing id; every config is relinked to the type
            // either way.
            if (pbAll || config.getConfigId() == null) {
                config.setConfigId(++lastId);
            }
            config.setTypeId(poType.getTypeId());
        }
    }

    /**
     * Pre-order: a question gets its id before its children, so they can take it as their parent
     * id; typeId and parentId are reset on every question on each call.
     */
    private void assignIds(Long pnTypeId, Long pnParentId, List<Question> paQuestions, boolean pbAll) {
        for (Question question : paQuestions) {
            if (pbAll || question.getQuestionId() == null) {
                question.setQuestionId(++lastId);
            }
            question.setTypeId(pnTypeId);
            question.setParentId(pnParentId);
            assignIds(pnTypeId, question.getQuestionId(), question.getQuestions(), pbAll);
        }
    }

    /**
     * Add the matching questions of a tree, depth-first.
     */
    private void collect(QuestionFilter poFilter, List<Question> paQuestions, List<Question> paResult) {
        for (Question question : paQuestions) {
            // A parent filter without a question id matches questions whose parent id is null,
            // that is the top level. The walk goes on into the children whether or not the
            // question matched.
            if (matches(poFilter.getQuestionId(), question.getQuestionId())
                    && (poFilter.getParent() == null
                        || Objects.equals(poFilter.getParent().getQuestionId(), question.getParentId()))
                    && matches(poFilter.getQuestionType(), question.getQuestionType())) {
                paResult.add(question);
            }
            collect(poFilter, question.getQuestions(), paResult);
        }
    }

    /**
     * The answer to a question (and block) of a survey; a new one, bound to the survey, where it has none.
     */
    private Answer findAnswer(Survey poSurvey, long pnQuestionId, String psBlockId) {
        for (Answer answer : poSurvey.getAnswers()) {
            // A null block id matches an answer in any block, so the first answer to the question
            // is taken.
            if (answer.getQuestionId() == pnQuestionId && matches(psBlockId, answer.getBlockId())) {
                return answer;
            }
        }
        // The new answer gets its own id and the survey's key, and it is added to the survey in
        // place, so it is stored without another editSurvey.
        Answer answer = new Answer(pnQuestionId, null, null, null);
        answer.setAnswerId(++lastId);
        answer.setBlockId(psBlockId);
        answer.setSurveyKey(poSurvey.getChainKey());
        poSurvey.getAnswers().add(answer);
        return answer;
    }

    /**
     * A criterion that is set must equal the value; an unset one restricts nothing.
     */
    private static boolean matches(Object poCriterion, Object poValue) {
        // Criterion 5 matches only the value 5; a null criterion matches anything, a null value
        // included.
        return poCriterion == null || poCriterion.equals(poValue);
    }

    /**
     * A null filter matches every type, and set criteria must all hold; an owner filter without an
     * owner id matches any creator.
     */
    private static boolean matches(TypeFilter poFilter, SurveyType poType) {
        return poFilter == null
                || matches(poFilter.getTypeId(), poType.getTypeId())
                && (poFilter.getTypeIds() == null || poFilter.getTypeIds().contains(poType.getTypeId()))
                && (poFilter.getOwner() == null || matches(poFilter.getOwner().getOwnerId(), poType.getCreatedBy()));
    }

    /**
     * A null filter matches every survey; id, id list, code, type, name and owner must each hold
     * when set.
     */
    private static boolean matches(SurveyFilter poFilter, Survey poSurvey) {
        return poFilter == null
                || matches(poFilter.getSurveyId(), poSurvey.getSurveyId())
                && (poFilter.getSurveyIds() == null || poFilter.getSurveyIds().contains(poSurvey.getSurveyId()))
                && matches(poFilter.getCode(), poSurvey.getCode())
                && matches(poFilter.getTypeId(), poSurvey.getTypeId())
                && matches(poFilter.getName(), poSurvey.getName())
                && (poFilter.getOwner() == null || matches(poFilter.getOwner().getOwnerId(), poSurvey.getCreatedBy()));
    }

    /**
     * The object as XML through JAXB, formatted, in UTF-8.
     */
    private byte[] toXml(Object poObject) {
        try {
            // A new Marshaller on each call rather than one shared between calls.
            Marshaller marshaller = xmlContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            marshaller.marshal(poObject, out);
            return out.toByteArray();
        } catch (JAXBException e) {
            // A marshalling failure becomes an IllegalArgumentException, so over HTTP it is a 400.
            throw new IllegalArgumentException("Cannot format " + poObject + ": " + e, e);
        }
    }
}
