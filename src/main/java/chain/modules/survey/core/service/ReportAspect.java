package chain.modules.survey.core.service;

import chain.modules.survey.core.domain.Report;
import chain.modules.survey.core.filter.ReportFilter;

/**
 * The report aspect that can load report data and format it into a file represented as a byte-array.
 */
public interface ReportAspect {

    /**
     * Load a report based on the given filter instance.
     *
     * @param reportFilter The filter instance for the report.
     * @return The byte-array for the report.
     */
    byte[] generateReport(ReportFilter reportFilter);

    /**
     * Format a {@link chain.modules.survey.core.domain.Report} instance into a file.
     *
     * @param report The report to format.
     * @return The formatted report.
     */
    byte[] formatReport(Report report);

    /**
     * Export a list of surveys as file.
     *
     * @param reportFilter The filter for the users and survey types.
     * @return The formatted survey report.
     */
    byte[] exportSurveys(ReportFilter reportFilter);
}
