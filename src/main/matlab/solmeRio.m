function h = solmeRio(X, Y)
%SOLMERIO Plots Y against X and returns the handle of what it plotted.
%   An argument that arrives as text, as from the command line, is read as numbers first.
if ischar(X), X = str2num(X); end
if ischar(Y), Y = str2num(Y); end
h = plot(X, Y);
